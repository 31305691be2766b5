/*
 * Stand-in server handlers of the vehicle home and the remote check (not the real services). Each
 * vehicle service answers for the vehicle the request names (Vin or VIN, one the session's account
 * holds), or without one for the session's vehicle: the account's default (first) vehicle, which
 * H1002 sets. From the state (vehicles, their status report, check items, the account's contract
 * and real-name state, the GBMO notices):
 *   G1012  the status report: DATETIME and LIST of ITEM (TYPE, DATA, UNIT: fuel, range, consumption);
 *   G1009  the vehicle's picture (MY_CAR_PICTURE/IMAGE_URL, a path on this server, which serves none);
 *   G1011  contract and EV data: CONTRACT_FLG/PAYMENT_FLG 1 while the account's expDate has not
 *          passed, G-BOOK_CAR_FLG, ECONNECT/ISEVCAR and VEHICLEINFO's power train, G_FLG_LIST's
 *          G_APPLY_FLG 1 (with the application page's URL) while the account is not activated;
 *   G1013  the check items as warnings (LIST of ITEM: SECURITY, TYPE, TYPE_NAME, DATA_NAME, DISP_SEQ);
 *   G1001  the remote-control switches (RMTCTRLITEM), all "1" for a connected vehicle, "0" otherwise;
 *   B5033  the account's real-name state (REALNAME_STATUS, ACTIVATIONSTATUS, AVAILABILITYSTATUS);
 *   17004  the number plate (CAR_NUMBER);
 *   G3002  CAR_INFO of the vehicle named by Vin, when the account holds it (else 1G3001);
 *   E1007  the contract reminder: POP_UPBASIC 1 while the account's expDate is at most REMIND_DAYS
 *          away, with TIP_MESSAGEBASIC, NOTICE_TYPEBASIC, BASIC_DAYS (days left) and NOWTIME;
 *   G1033/E1008  the contract data the reminder asks before it shows: G_FLG_LIST's CODE 0E5000 for an
 *          account with a contract (1G1001/1E1001 without one);
 *   H3002  the account's notices of the classes in NOTICE_CLASSIFY (none for none), newest first, with a
 *          questionnaire's QUESTIONNAIRE_ID; H3003 marks
 *          NOTICE_ID read, H3004 deletes the ids of NOTICE_ID_LIST, H3006 counts the unread (INFO_NUM),
 *          H3008 lists the message centre's types that hold notices (MESSAGE_DATA: the category
 *          MC01..MC08 as NOTICE_ID, its class, name, newest notice, unread count); their NOTICE_DATE
 *          as the lists show it (yyyy-MM-dd HH:mm:ss), DATETIME its time in milliseconds;
 *   11019  the car finder: CHECKCARTYPE (REMOTE_FLG), GETPARKINGPOSITION (MYCARFINDER_FLG, 1: the
 *          finder may be used) and GETREMOTECONTROLINFO (DATETIME, LAT, LON: where it was parked),
 *          each with 011000, for a connected vehicle (111004 for an account without one);
 *   H4002  the remote check: GETREMOTEINFO with DATETIME and the check items, GETCARELESSHISTORYLIST
 *          with the status report (its time as DATETIME), which the screen shows as the check time;
 *   11006  a remote operation (DL door lock, PW engine, HZ hazard; CF a position check): the door
 *          lock and hazard items take the new state, the report time is now; 011000 with DATETIME,
 *          or 111004 for an account without a connected vehicle.
 *   /web/realname, /web/apply, /web/ota  the real-name page (service H5015, the link signed by the
 *          app), the service application page, plain pages, and the OTA reservation page (OTA01) of the
 *          vehicle named by vin, with the reservation (reservationID, OTAType) an OTA notice gives.
 * Successful XML answers carry the codes the parsers compare (0G1000 ..., 0H3000, 010000, 011000).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeServices implements StubServer.Module {
    private static final String[] REMOTE_ITEMS = {"BUZZER", "DOORLOCK", "HORN", "HEADLIGHT", "REMOTESTART", "CARFINDER",
            "AIRCONDITIONINGSETTINGS", "HAZARD", "CARSEARCHFUNCTION", "LOCKCAR", "UNLOCK", "WINDOW"};
    /** How many days before the contract's end the home reminds of it (E1007). */
    private static final int REMIND_DAYS = 30;
    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        Gbmo g = server.gbmo();
        g.service("G1012", true, c -> vehicleAnswer(c, v -> {
            StringBuilder list = new StringBuilder("<LIST>");
            int seq = 1;
            for (Map.Entry<String, String[]> e : v.monitor.entrySet()) {
                list.append("<ITEM>").append(Gbmo.el("TYPE", e.getKey())).append(Gbmo.el("DATA", e.getValue()[0]))
                        .append(Gbmo.el("UNIT", e.getValue()[1])).append(Gbmo.el("DISP_SEQ", String.valueOf(seq++))).append("</ITEM>");
            }
            return Gbmo.el("DATETIME", v.updated) + list.append("</LIST>");
        }));
        g.service("G1009", true, c -> vehicleAnswer(c, v -> "<MY_CAR_PICTURE>"
                + Gbmo.el("IMAGE_URL", server.baseUrl() + v.imageUrl) + "</MY_CAR_PICTURE>"));
        g.service("G1011", true, c -> vehicleAnswer(c, v -> {
            String valid = c.account.expDate != null && c.account.expDate.compareTo(now("yyyyMMdd")) >= 0 ? "1" : "0";
            return Gbmo.el("CONTRACT_FLG", valid) + Gbmo.el("PAYMENT_FLG", valid)
                    + Gbmo.el("G-BOOK_CAR_FLG", v.connect == 1 ? "1" : "0")
                    + "<ECONNECT>" + Gbmo.el("ISEVCAR", "2".equals(v.powerTrain) ? "1" : "0") + "</ECONNECT>"
                    + "<VEHICLEINFO><EPF_VEHICLE_INFO>" + Gbmo.el("POWER_TRAIN", v.powerTrain) + "</EPF_VEHICLE_INFO></VEHICLEINFO>"
                    + "<G_FLG_LIST><G_APPLY_FLG URL=\"" + Gbmo.esc(server.baseUrl() + "web/apply") + "\">"
                    + ("1".equals(c.account.activated) ? "0" : "1") + "</G_APPLY_FLG></G_FLG_LIST>";
        }));
        server.route("/web/realname", r -> page("实名认证"));
        server.route("/web/apply", r -> page("申请GR智能互联服务"));
        server.route("/web/ota", r -> {
            State.Vehicle v = state.vehicle(r.query.get("vin"));
            String reservation = r.query.getOrDefault("reservationID", "");
            return v == null ? new StubServer.Reply(404, "text/plain;charset=UTF-8", "没有该车辆") : page("OTA升级预约：" + v.carName
                    + " " + v.numberPlate + (reservation.isEmpty() ? "" : "，预约" + reservation + "（类型" + r.query.get("OTAType") + "）"));
        });
        g.service("G1013", true, c -> vehicleAnswer(c, v -> Gbmo.el("DATETIME", v.updated) + checks(v)));
        g.service("G1001", true, c -> vehicleAnswer(c, v -> {
            StringBuilder items = new StringBuilder("<RMTCTRLITEM>");
            for (String item : REMOTE_ITEMS) items.append(Gbmo.el(item, v.connect == 1 ? "1" : "0"));
            return items.append("</RMTCTRLITEM>").toString();
        }));
        g.service("B5033", true, c -> Gbmo.result(Gbmo.ok("B5033"), Gbmo.el("MANDATORYREALNAME", "1"),
                Gbmo.el("REALNAME_STATUS", c.account.realNameStatus), Gbmo.el("ACTIVATIONSTATUS", c.account.activated),
                Gbmo.el("ACTIVATION_URL", server.baseUrl() + "web/realname"),
                Gbmo.el("AVAILABILITYSTATUS", "1".equals(c.account.activated) ? "1" : "0")));
        g.service("17004", true, c -> vehicleAnswer(c, v -> Gbmo.el("CAR_NUMBER", v.numberPlate)));
        g.service("G3002", true, c -> {
            State.Vehicle v = vehicle(state, c);
            if (v == null) return Gbmo.result("1G3001");
            return Gbmo.result(Gbmo.ok("G3002"), "<CAR_INFO>" + Gbmo.el("CAR_NAME", v.carName)
                    + Gbmo.el("REG_NO", v.numberPlate) + Gbmo.el("VIN", v.vin) + "</CAR_INFO>");
        });
        g.service("H3002", true, c -> {
            String classes = c.field("NOTICE_CLASSIFY");
            List<String> wanted = Arrays.asList(String.valueOf(classes).split(","));
            List<State.Notice> newestFirst = notices(c.account);
            newestFirst.sort((a, b) -> b.date.compareTo(a.date));
            StringBuilder details = new StringBuilder("<DETAILS>");
            for (State.Notice n : newestFirst) {
                if (!wanted.contains(n.classify)) continue;
                details.append("<DETAIL>").append(Gbmo.el("NOTICE_ID", n.noticeId)).append(Gbmo.el("NOTICE_TYPE", n.type))
                        .append(Gbmo.el("NOTICE_CONTENT", n.content)).append(Gbmo.el("NOTICE_DATE", shown(n.date)))
                        .append(Gbmo.el("DATETIME", String.valueOf(millis(n.date))))
                        .append(Gbmo.el("READSTATE", n.read ? "1" : "0"))
                        .append(n.questionnaireId == null ? "" : Gbmo.el("QUESTIONNAIRE_ID", n.questionnaireId)).append("</DETAIL>");
            }
            return Gbmo.result("0H3000", details.append("</DETAILS>").toString());
        });
        g.service("H3003", true, c -> {
            for (State.Notice n : notices(c.account)) {
                if (n.noticeId.equals(c.field("NOTICE_ID"))) n.read = true;
            }
            return Gbmo.result("0H3000");
        });
        g.service("H3004", true, c -> {
            List<String> ids = Arrays.asList(String.valueOf(c.field("NOTICE_ID_LIST")).split(","));
            synchronized (state) {
                state.notices.removeIf(n -> n.owner.equals(c.account.userId) && ids.contains(n.noticeId));
            }
            return Gbmo.result("0H3000");
        });
        g.service("H3006", true, c -> {
            int unread = 0;
            for (State.Notice n : notices(c.account)) {
                if (!n.read) unread++;
            }
            return Gbmo.result("0H3000", Gbmo.el("INFO_NUM", String.valueOf(unread)));
        });
        g.service("H3008", true, c -> {
            Map<String, List<State.Notice>> byCategory = new java.util.TreeMap<>();
            for (State.Notice n : notices(c.account)) byCategory.computeIfAbsent(n.category, k -> new ArrayList<>()).add(n);
            StringBuilder list = new StringBuilder("<MESSAGELIST>");
            for (Map.Entry<String, List<State.Notice>> e : byCategory.entrySet()) {
                State.Notice newest = e.getValue().get(0);
                int unread = 0;
                for (State.Notice n : e.getValue()) {
                    if (n.date.compareTo(newest.date) > 0) newest = n;
                    if (!n.read) unread++;
                }
                int index = Integer.parseInt(e.getKey().substring(2)) - 1;
                list.append("<MESSAGE_DATA>").append(Gbmo.el("NOTICE_ID", e.getKey())).append(Gbmo.el("CALSSIFYCODE", newest.classify))
                        .append(Gbmo.el("CALSSIFYVALUE", VehicleServices.CATEGORIES[index])).append(Gbmo.el("NOTICE_CONTENT", newest.content))
                        .append(Gbmo.el("NOTICE_DATE", shown(newest.date))).append(Gbmo.el("UNREADNUM", String.valueOf(unread)))
                        .append(Gbmo.el("DATETIME", String.valueOf(millis(newest.date)))).append("</MESSAGE_DATA>");
            }
            return Gbmo.result("0H3000", list.append("</MESSAGELIST>").toString());
        });
        g.service("11019", true, c -> {
            State.Vehicle v = vehicle(state, c);
            if (v == null || v.connect != 1) return Gbmo.result("111004");
            synchronized (state) {
                return Gbmo.result("011000", "<CHECKCARTYPE>" + Gbmo.el("CODE", "011000") + Gbmo.el("REMOTE_FLG", "1")
                        + "</CHECKCARTYPE><GETPARKINGPOSITION>" + Gbmo.el("CODE", "011000") + Gbmo.el("MYCARFINDER_FLG", "1")
                        + "</GETPARKINGPOSITION><GETREMOTECONTROLINFO>" + Gbmo.el("CODE", "011000") + Gbmo.el("DATETIME", v.updated)
                        + Gbmo.el("LAT", v.lat) + Gbmo.el("LON", v.lon) + "</GETREMOTECONTROLINFO>");
            }
        });
        g.service("H4002", true, c -> vehicleAnswer(c, v -> "<GETREMOTEINFO>" + Gbmo.el("CODE", "010000")
                + Gbmo.el("DATETIME", v.updated) + checks(v) + "</GETREMOTEINFO>" + history(v)));
        g.service("E1007", true, c -> {
            String end = c.account.expDate;
            if (end == null || end.isEmpty()) return Gbmo.result(Gbmo.ok("E1007"), Gbmo.el("POP_UPBASIC", "0"), Gbmo.el("NOWTIME", now("yyyyMMddHHmmss")));
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                    java.time.LocalDate.parse(end, java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
            return Gbmo.result(Gbmo.ok("E1007"), Gbmo.el("POP_UPBASIC", days >= 0 && days <= REMIND_DAYS ? "1" : "0"),
                    Gbmo.el("TIP_MESSAGEBASIC", "服务合同将于" + end.substring(0, 4) + "年" + end.substring(4, 6) + "月"
                            + end.substring(6, 8) + "日到期，请及时续约"),
                    Gbmo.el("NOTICE_TYPEBASIC", "1"), Gbmo.el("BASIC_DAYS", String.valueOf(days)),
                    Gbmo.el("POP_UP", "0"), Gbmo.el("CHARGE_POP_UP", "0"), Gbmo.el("DK_POP_UP", "0"),
                    Gbmo.el("NOWTIME", now("yyyyMMddHHmmss")));
        });
        Gbmo.Service contract = c -> c.account.expDate == null || c.account.expDate.isEmpty()
                ? Gbmo.result("1" + c.serviceId.substring(0, 2) + "001")
                : Gbmo.result(Gbmo.ok(c.serviceId), "<G_FLG_LIST>" + Gbmo.el("CODE", "0E5000") + "</G_FLG_LIST>");
        g.service("G1033", true, contract);
        g.service("E1008", true, contract);
        g.service("11006", true, c -> {
            State.Vehicle v = vehicle(state, c);
            if (v == null || v.connect != 1) return Gbmo.result("111004");
            synchronized (state) {
                set(v, "LGCY", c.field("DL"), "已上锁", "未上锁");
                set(v, "HAZB", c.field("HZ"), "开启", "关闭");
                v.updated = now("yyyyMMddHHmmss");
            }
            return Gbmo.result("011000", Gbmo.el("DATETIME", v.updated));
        });
    }

    static StubServer.Reply page(String title) {
        return new StubServer.Reply(200, "text/html;charset=UTF-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    /** A vehicle service's answer: its success code and body, or 1xx001 for an account without a vehicle. */
    private String vehicleAnswer(Gbmo.Call c, java.util.function.Function<State.Vehicle, String> body) {
        State.Vehicle v = vehicle(state, c);
        if (v == null) return Gbmo.result("1" + c.serviceId.substring(0, 2) + "001");
        synchronized (state) {
            return Gbmo.result(Gbmo.ok(c.serviceId), body.apply(v));
        }
    }

    private static String checks(State.Vehicle v) {
        StringBuilder list = new StringBuilder("<LIST>");
        int seq = 1;
        for (State.Check check : v.checks) {
            list.append("<ITEM>").append(Gbmo.el("SECURITY", check.security)).append(Gbmo.el("TYPE", check.type))
                    .append(Gbmo.el("TYPE_NAME", check.typeName)).append(Gbmo.el("DATA_NAME", check.dataName))
                    .append(Gbmo.el("DISP_SEQ", String.valueOf(seq++))).append("</ITEM>");
        }
        return list.append("</LIST>").toString();
    }

    /** The vehicle's last status report as the careless-driving history, whose time the remote check shows. */
    private static String history(State.Vehicle v) {
        return "<GETCARELESSHISTORYLIST>" + Gbmo.el("CODE", "010000") + "<HISTORY_LIST><HISTORY>"
                + Gbmo.el("CARELESS_HIST_ID", v.vin + v.updated) + Gbmo.el("DATETIME", v.updated)
                + "</HISTORY></HISTORY_LIST></GETCARELESSHISTORYLIST>";
    }

    /**
     * The vehicle a request names (Vin or VIN) when the session's account holds it, else null; a
     * request naming none is for the session's vehicle, the account's default (first) one.
     */
    static State.Vehicle vehicle(State state, Gbmo.Call c) {
        String vin = c.field("Vin") != null ? c.field("Vin") : c.field("VIN");
        if (vin == null) return state.firstVehicle(c.account);
        return c.account.vehicles.contains(vin) ? state.vehicle(vin) : null;
    }

    /** Request "1" turns the item on (first state name), "0" off; anything else leaves it. */
    private static void set(State.Vehicle v, String type, String request, String on, String off) {
        if (!"1".equals(request) && !"0".equals(request)) return;
        for (State.Check check : v.checks) {
            if (check.type.equals(type)) check.dataName = "1".equals(request) ? on : off;
        }
    }

    private List<State.Notice> notices(State.Account a) {
        List<State.Notice> list = new ArrayList<>();
        synchronized (state) {
            for (State.Notice n : state.notices) {
                if (n.owner.equals(a.userId)) list.add(n);
            }
        }
        return list;
    }

    static long millis(String yyyyMMddHHmmss) throws java.text.ParseException {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(yyyyMMddHHmmss).getTime();
    }

    /** A notice's time as the message lists show it. */
    static String shown(String yyyyMMddHHmmss) throws java.text.ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis(yyyyMMddHHmmss)));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }
}
