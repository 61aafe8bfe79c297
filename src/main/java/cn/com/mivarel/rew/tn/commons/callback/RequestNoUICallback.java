/*
 * Adapts OkHttp's Callback so a subclass gets the response body as a String on the thread whose
 * Looper was current when the callback was built, with no activity needed. It logs failures and
 * the raw response, reads the body, rejects empty text, and posts handleResponse through a
 * Handler, catching and logging whatever it throws.
 */
package cn.com.mivarel.rew.tn.commons.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.mivarel.rew.tn.commons.exceptions.HttpRequestException;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class RequestNoUICallback implements Callback {
    /**
     * Looper.myLooper() is read at construction and returns null on a thread without a Looper, so
     * create this on a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("请求结果", JSON.toJSONString(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.d("返回结果", JSON.toJSONString(response));
        // string() reads the whole body once, so the text is kept in a final local for the posted
        // Runnable.
        final String respResultStr = response.body().string();
        if(TextUtils.isEmpty(respResultStr)) throw new HttpRequestException("无返回结果");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleResponse(respResultStr);
                } catch (Exception e) {
                    Log.d("复现异常:", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public  abstract void handleResponse(String resultStr);
}
