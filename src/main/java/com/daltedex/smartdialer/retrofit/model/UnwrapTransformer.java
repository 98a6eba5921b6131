package com.daltedex.smartdialer.retrofit.model;

import rx.Observable;
import rx.functions.Func1;

/**
 * Takes the result out of the envelope; an answer without result code 2000 or without a result
 * becomes a NetworkRequestError with that code.
 */
public class UnwrapTransformer<T> implements Observable.Transformer<BaseResponse<T>, T> {
    public static final int SUCCESS = 2000;

    @Override
    public Observable<T> call(Observable<BaseResponse<T>> source) {
        return source.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
            @Override
            public Observable<T> call(BaseResponse<T> response) {
                if (response == null) {
                    return Observable.error(new NetworkRequestError(-1, "empty answer"));
                }
                if (response.resultCode != SUCCESS || response.result == null) {
                    return Observable.error(new NetworkRequestError(response.resultCode, "result code " + response.resultCode));
                }
                return Observable.just(response.result);
            }
        });
    }
}
