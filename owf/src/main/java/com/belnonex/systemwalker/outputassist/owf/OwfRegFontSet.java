package com.belnonex.systemwalker.outputassist.owf;

public class OwfRegFontSet {
    private String fontpath; // 登録フォントファイルのパス
    private String tte; // tteファイルのファイル名

    private int order; // TTCのfontのIndex

    /**
     * フォントの情報を設定する。
     * @param fontpath フォントのファイルパス
     * @param tte データPDFに定義する、フォントファイルを特定するID
     */
    public OwfRegFontSet(String fontpath, String tte) {
        // An order of -1 marks a font that is not a TTC collection entry.
        this(fontpath, tte, -1);
    }

    /**
     * TTCフォントの登録に使用。フォントの情報を設定する。
     * @param fontpath フォントのファイルパス
     * @param tte データPDFに定義する、フォントファイルを特定するID
     * @param order 登録フォントがTTCであった場合に、TTCの
     * コレクション上の開始Index
     */
    public OwfRegFontSet(String fontpath, String tte, int order) {
        this.fontpath = fontpath;
        this.tte = tte;
        this.order = order;
    }

    public String getFontPath() {
        return fontpath;
    }

    public int getTtcOrder() {
        return order;
    }

    /**
     * Returns the tte ID exactly as given to the constructor.
     */
    public String getTtePath() {
        return tte;
    }
}
