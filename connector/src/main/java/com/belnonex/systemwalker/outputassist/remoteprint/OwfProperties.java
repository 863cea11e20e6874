/*
 * Holds preview and print options: a destination mode, a preview rate string, and two flags, one
 * for the printer dialog and one for printing on printers other than the default. Unset values
 * stay distinct from set ones, because mode is 0 and the other three fields are null until their
 * setters run. Same-package readers of the protected getters can therefore tell a missing option
 * from false. Only setDestination and setPreviewRate reject input, throwing ConnectorException
 * with PRSA_ERROR_PARAMETER.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

/**
 * OWFファイルの情報を設定します。
 * 
 */

public class OwfProperties implements Cloneable {

    /**
     * 印刷処理の先行限定を特定するための値です。
     * 
     * ユーザプリエビュまで処理を実行すること。
     */
    public static final int DESTINATION_PREVIEW = 0x00000001;

    /**
     * 印刷処理の先行限定を特定するための値です。
     * 
     * ユーザ印刷まで処理を実行すること。
     */
    public static final int DESTINATION_PRINT = 0x00000002;

    /**
     * プレビュー時の画面倍率を画面の幅基準で指定する値です。
     */
    public static final String W = "W";

    // 未設定を表す 0
    private int mode = 0;

    /**
     * Null until setOpenPrtDlg is called; after that it holds the boolean that was passed.
     */
    private Boolean openprtdlg = null;

    /**
     * Preview rate text; null until setPreviewRate stores a non-null string.
     */
    private String rate = null;

    /**
     * Null until setPrtPrevention is called, which gives three states: unset, true and false.
     */
    private Boolean prtprevention = null;

    /**
     * 複製を作成します。
     * 
     * @return 複製を返します。
     */
    public Object clone() throws CloneNotSupportedException {

        // Object.clone copies the int, the String and the two Boolean references, all of them
        // immutable, so later setter calls on one copy do not affect the other.
        return super.clone();
    }

    /**
     * 印刷指定の値を取得します。
     * 
     * @return プリンタダイアログとリーガルコンバージョンの先行限定を指定した値を返します。<br>
     *         OwfProperties#DESTINATION_PREVIEW …… ユーザプリエビュまで処理を実行すること。<br>
     *         OwfProperties#DESTINATION_PRINT …… 　　 ユーザ印刷まで処理を実行すること。
     */
    protected int getDestination() {

        // Returns 0, which matches neither DESTINATION_* constant, until setDestination succeeds.
        return mode;
    }

    /**
     * 印刷時にシステムデフォルトで設定しているプリンタのダイアログを表示するか否かの取得をします。
     * 
     * @return プリンタダイアログの表示有無指定値を返します。
     */
    protected Boolean getOpenPrtDlg() {

        return openprtdlg;
    }

    /**
     * 画面表示される値を取得します。
     * 
     * @return プレビュー時の画面倍率を返します。
     * <PRE>
     *         ・は整数部と小数部点を省略しないことを意味し必ず指定してください。具体的な％値は0.5&#12316;200.0の範囲で指定してください。小数点
     *         の桁数は1桁を使用してください。<br>
     *         W …… 画面の幅を基準にサイズ調整してください。<br>
     *         500.0W …… 画面の幅に合わせて、500.0％にサイズ調整してください。<br>
     *         1.0W・・・・・・画面の幅に合わせて1.0%にサイズ調整してください。<br>
     *         0.5W・・・・・画面の幅に合わせて0.5%にサイズ調整してください。<br>
     *         例）ユーザプリエビュ表示時に値が指定されているとリーガルコンバージョンを実行する。
     * </PRE>
     */
    protected String getPreviewRate() {

        return rate;
    }

    /**
     * 印刷抑止の指定値を取得します。
     * 
     * @see setPrtPrevention()
     */
    protected Boolean getPrtPrevention() {

        return prtprevention;
    }

    /**
     * 印刷処理には、ユーザプリエビュユーザ印刷の2通りの処理があります。<br>
     * どちらを実行するかを指定します。
     * 
     * @param mode
     *            プリンタダイアログとリーガルコンバージョンの先行限定を設定します。<br>
     *            OwfProperties#DESTINATION_PREVIEW …… ユーザプリエビュまで処理を実行すること。<br>
     *            OwfProperties#DESTINATION_PRINT …… ユーザ印刷まで処理を実行すること。
     */
    public void setDestination(int mode) throws ConnectorException {

        // Only DESTINATION_PREVIEW (1) and DESTINATION_PRINT (2) pass; a rejected value leaves the
        // earlier mode in place.
        if (mode != DESTINATION_PREVIEW) {
            
            if (mode != DESTINATION_PRINT) {
                
                ConnectorException e = new ConnectorException(
                    ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }

        this.mode = mode;
    }

    /**
     * ユーザ印刷時はシステムデフォルトで設定しているプリンタのダイアログを表示するか否かを指定します。
     * 
     * @param open
     *            ユーザ印刷時はシステムデフォルトのプリンタに対し、プリンタダイアログを表示するか否かを指定します。
     * <PRE>
     *         true …… プリンタダイアログを表示する(つまり印刷するか否かをユーザが選択することになる)。 false
     *         …… プリンタダイアログを表示しない。
     * </PRE>
     */
    public void setOpenPrtDlg(boolean open) throws ConnectorException {

        // From this call on, getOpenPrtDlg no longer returns null.
        this.openprtdlg = new Boolean(open);
    }

    /**
     * 画面表示される値を設定します。
     * 
     * @param rate
     *            画面倍率は整数部と小数部点を省略しないことを意味し必ず指定してください。具体的な％値は0.5&#12316;200.0の<br>
     *            範囲で指定してください。小数点の桁数は1桁を使用してください。<br>
     *            W …… 画面の幅を基準にサイズ調整してください。<br>
     *            ・500.0W …… 画面の幅に合わせて、500.0％にサイズ調整してください。<br>
     *            ・1.0W・・・・・・画面の幅に合わせて1.0%にサイズ調整してください。<br>
     *            ・0.5W・・・・・画面の幅に合わせて0.5%にサイズ調整してください。<br>
     *            例）ユーザプリエビュ表示時に値が指定されているとリーガルコンバージョンを実行する。
     */
    public void setPreviewRate(String rate) throws ConnectorException {

        // Only null is rejected; the text is stored without parsing, so a value such as "100.0W"
        // is kept exactly as given.
        if (rate == null) {

            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        this.rate = rate;
    }

    /**
     * ユーザ印刷時システムのデフォルトプリンタ以外でも印刷を抑止しない指定を行います。
     * 
     * @param enabled
     *            defaultプリンタ以外の場合でも印刷を抑止しない指定を設定します。<br>
     * <PRE>
     *          true …… システムのデフォルトプリンタ以外で印刷する場合でも印刷を抑止しない。
     *         false …… システムのデフォルトプリンタのみ印刷を許可する(他のプリンタでは印刷を許可しない)。
     * </PRE>
     */
    public void setPrtPrevention(boolean enabled) {

        // Every boolean is valid here, so unlike the other setters this one declares no
        // ConnectorException and cannot fail.
        this.prtprevention = new Boolean(enabled);
    }
}
