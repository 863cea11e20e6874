/*
 * Wraps a file opened through three native functions so callers can write strings to it and close
 * it, turning each native failure into an IOException. The constructor opens the file and keeps
 * the handle that OpenFileJNI returns. writeFile and closeFile then pass that handle to
 * WriteFileJNI and CloseFileJNI. Each native call returns 0 on success or an error code; a failure
 * stores that code in errorcode and a text in errormsg, and the thrown IOException carries the
 * text. The expected order is construct, then writeFile any number of times, then closeFile.
 */
package com.belnonex.systemwalker.outputassist.mdlog;

import java.io.IOException;

/**
 * API assistant for write input string to existing text file.
 * 
 */
public class NativeFileAccess {

    private static final String _CLASSNAME_ = "NativeFileAccess"; //$NON-NLS-1$

    /**
     * Handle returned by OpenFileJNI; 0 means no open file, which closeFileNative treats as
     * already closed.
     */
    private long filehandle = 0;

    /**
     * Last nonzero native result, or -1 when openFile fails before it gets a usable result from
     * the native side.
     */
    private long errorcode = 0;

    /**
     * Failure text appended to each IOException message; it stays null until the first failure is
     * recorded.
     */
    private String errormsg = null;

    /**
     * ctor ファイルをオープンします。
     */
    public NativeFileAccess(String filePath) throws IOException {

        // When openFile fails it has already stored the reason, so an empty path gives "Failed to
        // open file. path is invalid : " followed by the path.
        if (!openFile(filePath)) {
            throw new IOException("Failed to open file. " + getErrorMsg() + " : " + filePath);  //$NON-NLS-1$//$NON-NLS-2$
        }
    }

    /**
     * ファイルをクローズする
     */
    public void closeFile() throws IOException {
        if (!closeFileNative()) {
            throw new IOException("Failed to close file. " + getErrorMsg()); //$NON-NLS-1$
        }
    }

    /**
     * ファイルをクローズする
     * 
     * @return 成否結果
     */
    private boolean closeFileNative() {

        final String _METHODNAME_ = "closeFileNative"; //$NON-NLS-1$

        // A zero handle means nothing is open or the file was already closed, so a second
        // closeFile succeeds without calling the native side.
        if (getFileHandle() == (long) 0) {
            return true;
        }

        long ret = CloseFileJNI(getFileHandle());
        // On a nonzero result the handle is kept, so a later closeFile passes the same handle to
        // CloseFileJNI again.
        if (ret != (long) 0) {
            setErrorCode(ret);
            setErrorMsg("GetErrorCode=" + String.valueOf(ret)); //$NON-NLS-1$
            return false;
        }

        // The handle is cleared only after a successful close, which is what makes repeated closes
        // harmless.
        setFileHandle(0);

        return true;
    }

    /**
     * JNIエラーコードを返却する
     * 
     * @return JNIエラーコード
     */
    private long getErrorCode() {
        return errorcode;
    }

    /**
     * JNIエラーメッセージを返却する
     * 
     * @return JNIエラーメッセージ
     */
    private String getErrorMsg() {
        return errormsg;
    }

    /**
     * ファイルハンドルを返却する
     * 
     * @return JNIファイルハンドル
     */
    private long getFileHandle() {
        return filehandle;
    }

    /**
     * ファイルをオープンする
     * 
     * @param path
     *            オープンするファイルのパス
     * @return 成否結果
     */
    private boolean openFile(String path) {

        // Null and empty paths are rejected here with error code -1, before the native call is
        // reached.
        if ((path == null) || (path.equals(""))) { //$NON-NLS-1$
            setErrorCode(-1);
            setFileHandle(0);
            setErrorMsg("path is invalid"); //$NON-NLS-1$
            return false;
        }

        long[] ret = null;
        // Any Throwable from the native call, such as UnsatisfiedLinkError when no implementation
        // is linked, becomes a false result, so the constructor reports it as an IOException.
        try {
            ret = OpenFileJNI(path);
        } catch (Throwable t) {
            setErrorCode(-1);
            setFileHandle(0);
            setErrorMsg("OpenFileJNI Throwable:" + t.getClass().getName() + " is occured."); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }

        if (ret == null) {
            setErrorCode(-1);
            setFileHandle(0);
            setErrorMsg("OpenFileJNI return null"); //$NON-NLS-1$
            return false;
        }

        // Index 0 holds the error code and index 1 the handle; a nonzero code means failure, and
        // then the handle is not read.
        if (ret[0] != (long) 0) {
            setErrorCode(ret[0]);
            setErrorMsg("GetErrorCode=" + String.valueOf(ret[0])); //$NON-NLS-1$
            return false;
        }

        // Only a zero code stores the handle; for example {0, h} leaves filehandle equal to h for
        // later writes and the close.
        setFileHandle(ret[1]);
        return true;
    }

    /**
     * JNIエラーコードを設定する
     * 
     * @param errcd
     *            JNIエラーコード
     */
    private void setErrorCode(long errcd) {
        this.errorcode = errcd;
    }

    /**
     * JNIエラーメッセージを設定する
     * 
     * @param errmsg
     *            JNIエラーメッセージ
     */
    private void setErrorMsg(String errmsg) {
        this.errormsg = errmsg;
    }

    /**
     * ファイルハンドルを設定する
     * 
     * @param fhandle
     *            ファイルハンドル
     */
    private void setFileHandle(long fhandle) {
        this.filehandle = fhandle;
    }

    /**
     * ファイルに書き込みを行う
     * 
     * @param message
     *            書き込み文字列
     */
    public void writeFile(String message) throws IOException {
        if (!writeFileNative(message)) {
            throw new IOException("Failed to write file. " + getErrorMsg()); //$NON-NLS-1$
        }
    }

    /**
     * ファイルに書き込みを行う
     * 
     * @param message
     *            書き込み文字列
     * @return 成否結果
     */
    private boolean writeFileNative(String message) {

        final String _METHODNAME_ = "writeFileNative"; //$NON-NLS-1$

        // The message is passed as is with the current handle; a nonzero result becomes the text
        // "GetErrorCode=" followed by the code in decimal.
        long ret = WriteFileJNI(getFileHandle(), message);
        if (ret != (long) 0) {
            setErrorCode(ret);
            setErrorMsg("GetErrorCode=" + String.valueOf(ret)); //$NON-NLS-1$
            return false;
        }

        return true;
    }

    /**
     * メッセージをファイルに書き込むJNI関数
     * 
     * @param fhandle
     *            ファイルハンドル
     * @param message
     *            書き込み文字列
     * @return 正常時は0、異常時はエラーコード
     */
    private static native long WriteFileJNI(long fhandle, String message);

    /**
     * ファイルをクローズするJNI関数
     * 
     * @return 正常時は0、異常時はエラーコード
     */
    private static native long CloseFileJNI(long handle);

    /**
     * ファイルをオープンするJNI関数
     * 
     * @param path
     *            オープンするファイルのパス
     * @return 正常時はエラーコードとファイルハンドル、異常時はエラーコード
     */
    private static native long[] OpenFileJNI(String path);

}
