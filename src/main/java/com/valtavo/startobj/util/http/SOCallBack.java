package com.valtavo.startobj.util.http;

/**
 * Callbacks of {@link HttpClient}. Exactly one of onSuccess, onHttpError or onCodeError is called,
 * then onFinished; all on the main thread.
 */
public class SOCallBack {

    public interface RequestCallback<T> {
        void onSuccess(T result);

        /** Network failure; isOnCallback is always false here. */
        void onHttpError(Throwable ex, boolean isOnCallback);

        /** The server answered with an HTTP status other than 200. */
        void onCodeError(CodeErrorException ex);

        void onFinished();
    }

    public static class CodeErrorException extends Exception {
        private final int code;

        public CodeErrorException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
