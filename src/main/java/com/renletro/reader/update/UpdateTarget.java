package com.renletro.reader.update;

import java.io.File;

/**
 * 升级目标设备接口
 */
public interface UpdateTarget {

    /**
     * 设备是否处于 BOOT 模式
     *
     * @return true 设备处于 BOOT 模式
     */
    boolean isBootMode();

    /**
     * 处于正常模式 进入 BOOT 模式
     *
     * @return 进入 BOOT 模式 成功 返回 true 失败 返回false
     */
    boolean enterBootMode();

    /**
     * BOOT 模式 下复位
     *
     * @return true 进入复位 成功 返回 true 失败 返回false
     */
    boolean reset();

    /**
     * 处于 BOOT 模式 写入 APP 代码
     *
     * @param file 升级文件
     * @return 写入成功 返回 true 失败 返回false
     */
    boolean writeAppCode(File file);

    /**
     * 验证 APP代码
     *
     * @return 验证成功 返回 true 失败 返回false
     */
    boolean verifyAppCode();

    /**
     * 退出 BOOT 模式回到 正常 模式
     *
     * @return true 退出 成功 返回 true 失败 返回false
     */
    boolean exitBootMode();

    /**
     * 进度监听器
     *
     * @param progressListener 进度监听器
     */
    void setProgressListener(IUpdateProgressListener progressListener);
}
