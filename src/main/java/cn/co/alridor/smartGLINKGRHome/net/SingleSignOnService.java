/*
 * Android service that polls a token endpoint on a fixed schedule while the app is logged in. A
 * scheduled executor runs SSOTimerTask every period seconds; the task only posts a message to a
 * main-looper Handler. The Handler either stops the service when no activities remain or starts an
 * AsyncTask. That task fetches XML in the background, then on the main thread parses CODE, ATOKEN
 * and STOKEN, stores changed tokens in AppMain's static fields, and for certain codes opens
 * SingleSignOnAlert, sets AppMain's dialog flag and stops the service. onCreate sets AppMain's
 * singleSignLive flag and onDestroy clears it.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.SingleSignOnAlert;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.SingleSignOnTokenBean;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.IOException;
import java.io.StringReader;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * シングルサインオンのトークンを定期的に取得するサービス。
 */
public class SingleSignOnService extends Service {
    /**
     * Service code passed to HttpConnector.requestXml for each poll.
     */
    private static final String SSO_SERVICE = "C1001";

    private static final String SSO_RESULT_827 = "827";

    private SSOTimerTask ssoTimerTask = null;
	private ScheduledExecutorService ssoTimer = null;
	/**
	 * Poll interval in seconds; stays 15 unless onCreate reads a configured value.
	 */
	private long period = 15;
	private HttpConnector httpConnector = null;
    protected boolean tabActionFlg = false;//tab押下flg
    protected String tempLastAction="";//前回処理対象
    protected static final String PARAM_LAST_ACTION = "lastAction";
    private static final String SSO_RESULT_603 = "603";
    private static final String SSO_RESULT_787 = "787";
    private static final String SSO_RESULT_788 = "788";
    private static final String SSO_RESULT_789 = "789";
    private static final String SSO_RESULT_826 = "826";
	
    @Override
    public void onCreate() {
        super.onCreate();
        // A null or empty value keeps 15; a non-numeric value makes Long.parseLong throw out of
        // onCreate.
        String period = GbmoInterface.getServiceVal("C5003");
        if(period !=null && !"".equals(period)){
        	this.period = Long.parseLong(period);
        }
        httpConnector = HttpConnector.getInstance();
        ssoTimer = new ScheduledThreadPoolExecutor(2);
		if(!ssoTimer.isShutdown()){
			ssoTimerTask = new SSOTimerTask();
			// An initial delay of 0 makes the first poll fire right away; later polls follow every
			// period seconds.
			ssoTimer.scheduleAtFixedRate(ssoTimerTask, 0, this.period, TimeUnit.SECONDS);
		}
		//设置service生存标识
		AppMain.getInstance().singleSignLive=true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Bound to the main looper, so the AsyncTask is created and executed on the main thread.
     * Messages other than what == 1, and ticks while logged out, are ignored.
     */
    private Handler ssoHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1 && AppMain.getInstance().isLogin){

                if(AppMain.getInstance().getActivities().size()==0){
                    // With no activities left, the service stops; onDestroy then shuts the
                    // executor down so polling ends.
                    SingleSignOnService.this.stopSelf();
                }else{
                    new AsyncTaskService().execute();
                }
            }
        }
    };

    /***
     *  取得したトークン情報を解析する
     *
     * */
    public String receiverSSOInfo(String ssoRecive,SingleSignOnTokenBean token) {
        // Returns null for an empty response, which is what requestSSOInfo returns on failure.
        // Otherwise it returns the CODE text, or "" if there is none. Tokens are written into the
        // given bean as a side effect, and a parse error keeps whatever was read before it.
        String result = "";
        if(ssoRecive.equals("")){
            return null;
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(ssoRecive));
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                String tag = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();

                        if (tag.equals("CODE")) {
                            result = parser.nextText();
                        }
                        if (tag.equals("ATOKEN")) {
                            token.setRefreshedAToken(parser.nextText());
                        }
                        if (tag.equals("STOKEN")) {
                            token.setRefreshedSToken(parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            Log4z.fatal(e,"SingleSignOnService");
        }
        return result;
    }

    /**
     * Sends a fixed SPML body; a status of 1 returns the response text, and anything else returns
     * "", which receiverSSOInfo maps to null. It never returns null. It runs on the AsyncTask's
     * background thread.
     */
    public String requestSSOInfo() {
        StringBuilder recv = new StringBuilder();
        String param = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON/></SPML>";
        int statusCode = httpConnector.requestXml(recv, SSO_SERVICE, param , this);
        if (statusCode == 1) {
            return recv.toString();

        } else {
            return "";
        }

    }

    class SSOTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on an executor thread and only posts a message, so all further work starts on
            // the main thread.
            Message msg =  new Message();
            msg.what = 1;
            ssoHandler.sendMessage(msg);
        }

    }
    class AsyncTaskService extends AsyncTask<String,Void,String>{
        @Override
        protected String doInBackground(String... params) {
            return requestSSOInfo();
        }

        @Override
        protected void onPostExecute(String ssoRecive) {
            super.onPostExecute(ssoRecive);
            // A fresh bean for each response, so tokens from an earlier poll never carry over.
            SingleSignOnTokenBean token = new SingleSignOnTokenBean();
            String result  = receiverSSOInfo(ssoRecive,token);

            // Only a non-empty token other than "EFFECTIVE" replaces the stored one; "EFFECTIVE"
            // or an empty value keeps the current token.
            if (!TextUtils.isEmpty(token.getRefreshedAToken()) && !"EFFECTIVE".equals(token.getRefreshedAToken()) ) {
                if(!token.getRefreshedAToken().equals(AppMain.A_TOKEN)){
                    AppMain.A_TOKEN = token.getRefreshedAToken();
                }
            }
            if (!TextUtils.isEmpty(token.getRefreshedSToken()) && !"EFFECTIVE".equals(token.getRefreshedSToken()) ) {
                if(!token.getRefreshedSToken().equals(AppMain.S_TOKEN)){
                    AppMain.S_TOKEN = token.getRefreshedSToken();
                }
            }

            // メッセージ処理
            if(AppMain.getInstance().isShowDialog){
                // Tokens are already stored by this point; while an alert is showing, no further
                // alert is raised.
                return;
            }
            // A null result (failed request) or "" (no CODE element) skips alerting, as does being
            // logged out.
            if(!AppMain.getInstance().isLogin||result==null || result.equals("") ){
                return;
            }
            String msgCode =result;
            // Codes are matched by suffix, so any CODE ending in 826 takes this branch. The 603
            // branch also needs a leading "1": "1603" matches but "2603" does not. Each matching
            // branch passes the full code to the alert, sets the dialog flag and stops the
            // service.
            if(msgCode.endsWith(SSO_RESULT_826)){
                Intent activeIntent = new Intent(getBaseContext(),SingleSignOnAlert.class);
                // NEW_TASK is set because the activity is started from a service context, not from
                // an activity.
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activeIntent.putExtra("code", result);
                getApplication().startActivity(activeIntent);
                AppMain.getInstance().isShowDialog=true;
                SingleSignOnService.this.stopSelf();
                return;
            }else if(msgCode.endsWith(SSO_RESULT_827)){
                Intent activeIntent = new Intent(getBaseContext(),SingleSignOnAlert.class);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activeIntent.putExtra("code", result);
                getApplication().startActivity(activeIntent);
                AppMain.getInstance().isShowDialog=true;
                SingleSignOnService.this.stopSelf();
                return;
            }else if(msgCode.endsWith(SSO_RESULT_787)){
                Intent activeIntent = new Intent(getBaseContext(),SingleSignOnAlert.class);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activeIntent.putExtra("code", result);
                getApplication().startActivity(activeIntent);
                AppMain.getInstance().isShowDialog=true;
                SingleSignOnService.this.stopSelf();
                return;
            }else if(msgCode.endsWith(SSO_RESULT_788)){
                Intent activeIntent = new Intent(getBaseContext(),SingleSignOnAlert.class);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activeIntent.putExtra("code", result);
                getApplication().startActivity(activeIntent);
                AppMain.getInstance().isShowDialog=true;
                SingleSignOnService.this.stopSelf();
                return;
            }else if(msgCode.endsWith(SSO_RESULT_789)){
                Intent activeIntent = new Intent(getBaseContext(),SingleSignOnAlert.class);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activeIntent.putExtra("code", result);
                getApplication().startActivity(activeIntent);
                AppMain.getInstance().isShowDialog=true;
                SingleSignOnService.this.stopSelf();
                return;
            }else if(msgCode.startsWith("1")&&msgCode.endsWith(SSO_RESULT_603)){
                Intent activeIntent = new Intent(getBaseContext(),SingleSignOnAlert.class);
                activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activeIntent.putExtra("code", result);
                getApplication().startActivity(activeIntent);
                AppMain.getInstance().isShowDialog=true;
                SingleSignOnService.this.stopSelf();
                return;
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(ssoTimerTask!=null){
            // The task runs on the executor, not a Timer, so the shutdownNow call below is what
            // stops further scheduled runs.
            ssoTimerTask.cancel();
        }
        if(ssoTimer!=null){
            ssoTimer.shutdownNow();
        }
        //设置service生存标识
        AppMain.getInstance().singleSignLive=false;
    }

}
