package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit;

import androidx.annotation.NonNull;

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the GR member API: an answer with code 200 goes to success, any other
 * code, an HTTP error or a network failure to failure with an ErrorGr.
 */
public abstract class CallbackGr<T> implements Callback<T> {
    public static final int CODE_SUCCESS = 200;

    public abstract void success(T resp);

    public abstract void failure(@NonNull ErrorGr e);

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            failure(new ErrorGr(response.code(), response.message()));
            return;
        }
        Integer code = body instanceof RespWithDataGr ? ((RespWithDataGr<?>) body).getCode() : null;
        if (code != null && code == CODE_SUCCESS) {
            success(body);
        } else {
            failure(new ErrorGr(code == null ? -1 : code, ((RespWithDataGr<?>) body).getMsg()));
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        failure(new ErrorGr(-1, t.getMessage()));
    }
}
