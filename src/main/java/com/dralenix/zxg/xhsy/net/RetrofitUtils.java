/*
 * Supplies an RxJava map function that unwraps the server envelope and passes on its data only
 * when msg is ok.
 */
package com.dralenix.zxg.xhsy.net;

import io.reactivex.functions.Function;

public class RetrofitUtils {

    /**
     * Retrofit 结果校验
     */
    public static class HttpResponseFunc<T> implements Function<HttpResponse<T>, T> {

        @Override
        public T apply(HttpResponse<T> response) throws Exception {
            //判断数据是否成功
            if (!response.getMsg().equals("ok")) {
                throw new RuntimeException("解析失败");
            }
            return response.getData();

        }
    }
}
