// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * The answer of a request; called on the main thread.
 */
public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
