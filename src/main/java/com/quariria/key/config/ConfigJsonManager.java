/*
 * Caches parsed vehicle configuration in ConfigJsonCache and, for a selected model, pushes that
 * model's command list into QuaririaCommandPool and its vehicle-info regulation into
 * VehicleInfoRegulation. Every other method reads the config that loadConfigJson cached.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.tool.JsonTool;
import com.quariria.key.config.vehiclecommand.QuaririaCommandPool;
import com.quariria.key.config.vehiclecommand.bean.CommandBean;
import com.quariria.key.config.vehiclecommand.bean.JsonConfigResponse;
import com.quariria.key.config.vehiclecommand.bean.VehicleItemBean;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.Regulation;

import java.util.ArrayList;

public class ConfigJsonManager {

  /**
   * The parse result is cached even when it is null, replacing any earlier config; the return
   * value only reports whether parsing succeeded.
   */
  public static boolean loadConfigJson(String model) {
    JsonConfigResponse config = JsonTool.deserialize(model, JsonConfigResponse.class);
    ConfigJsonCache.get().setJsonConfig(config);
    return config != null;
  }

  /**
   * The argument is matched against each entry's model, not its app id, and picks both the
   * commands and the regulation.
   */
  public static void updateConfig(String appId) {
    initVehicleCommand(appId);
    initVehicleInfoRegulation(appId);
  }

  /**
   * An empty app id in the config accepts any caller; otherwise the id must equal the app id of at
   * least one entry.
   */
  public static boolean checkConfigAppId(String appId) {
    if (TextUtils.isEmpty(getConfigId())) {
      return true;
    }
    for (VehicleItemBean item : ConfigJsonCache.get().getJsonConfig().getData()) {
      if (item.getAppId().equals(appId)) {
        return true;
      }
    }
    return false;
  }

  private static void initVehicleCommand(String model) {
    ArrayList<CommandBean> list = getCommandList(model);
    // A missing list becomes an empty one so the pool is still initialized; an empty list is only
    // logged at debug level.
    if (list == null) {
      list = new ArrayList<>();
    }

    if (list.isEmpty()) {
      LogUtils.d(ConfigJsonManager.class, "解析的车控指令列表为空");
    }
    QuaririaCommandPool.getInstance().initCommand(list);
  }

  private static void initVehicleInfoRegulation(String model) {
    VehicleInfoRegulation.get().setRegulation(getRegulation(model));
  }

  private static ArrayList<CommandBean> getCommandList(String model) {
    try {
      ArrayList<VehicleItemBean> list = ConfigJsonCache.get().getJsonConfig().getData();
      if (list.isEmpty()) {
        return new ArrayList<>();
      }

      // An empty model selects the first entry, while a model with no matching entry, or any
      // failure reading the config, yields an empty list.
      if (TextUtils.isEmpty(model)) {
        return list.get(0).getCommandList();
      }
      for (VehicleItemBean item : list) {
        if (model.equals(item.getModel())) {
          return item.getCommandList();
        }
      }
    } catch (Exception e) {
      LogUtils.e(ConfigJsonManager.class, new Throwable("车控指令解析错误"));
    }
    return new ArrayList<>();
  }

  private static String getConfigId() {
    return ConfigJsonCache.get().getJsonConfig().getAppId();
  }

  private static Regulation getRegulation(String model) {
    try {
      ArrayList<VehicleItemBean> list = ConfigJsonCache.get().getJsonConfig().getData();
      if (list.isEmpty()) {
        return null;
      }
      // Selection works as in getCommandList, but a miss or failure yields null, which is passed
      // on to setRegulation.
      if (TextUtils.isEmpty(model)) {
        return list.get(0).getVehicleInfo();
      }
      for (VehicleItemBean item : list) {
        if (model.equals(item.getModel())) {
          return item.getVehicleInfo();
        }
      }
    } catch (Exception e) {
      LogUtils.e(ConfigJsonManager.class, new Throwable("config id读取错误"));
    }
    return null;
  }
}
