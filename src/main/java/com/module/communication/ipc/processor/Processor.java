package com.module.communication.ipc.processor;

import android.os.Bundle;

public interface Processor {

    /**
     * 将数据写入Bundle
     *
     * @param bundle bundle
     * @param data data
     * @return 返回是否成功
     * @throws Exception exception
     */
    boolean writeToBundle(Bundle bundle, Object data) throws Exception;

    /**
     * 从Bundle中获取数据
     *
     * @param bundle bundle
     * @return data
     * @throws Exception exception
     */
    Object createFromBundle(Bundle bundle) throws Exception;

}
