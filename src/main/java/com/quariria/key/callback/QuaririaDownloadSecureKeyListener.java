package com.quariria.key.callback;

import com.quariria.key.business.bean.QuaririaSecureKey;
import java.util.List;

public abstract class QuaririaDownloadSecureKeyListener {
    public abstract void onDownloadSecureKey(List<QuaririaSecureKey> secureKeys, int code);
}
