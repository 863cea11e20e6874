/*
 * Declares the encoding codes, CODE_DEFAULT as 0 and the four named encodings as 1 to 4, which are
 * implicitly static and shared with FormsFile, and a setFileType that may reject a code with
 * ConnectorException.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

/**
 * 印刷情報の基本設定ができるインターフェースです。<br>
 * 
 */
public interface FormBase {

    /**
     * 文字コード情報の代入値
     */
    public final int CODE_DEFAULT = 0;

    public final int CODE_SJIS = 1;

    public final int CODE_UCS2LE = 2;

    public final int CODE_UCS2BE = 3;

    public final int CODE_UTF8 = 4;

    /**
     * 文書種別情報（テキスト/PDF/TIFF）を設定します。
     * 
     * @param code
     *            印刷対象のデータファイルの文書種別情報です。<br>
     *            ・テキストデータ …… Connector.CODE_SJIS<br>
     *            ・PDFデータ 　　 …… Connector.CODE_UCS2BE<br>
     *            ・TIFFデータ　　 …… Connector.CODE_UCS2LE
     */
    public void setFileType(int code) throws ConnectorException;
}
