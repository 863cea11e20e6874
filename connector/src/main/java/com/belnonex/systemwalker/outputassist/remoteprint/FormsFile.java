/*
 * Collects settings for printing through a form: the asset folder, a data file with its encoding,
 * a script file, a form name, a file type and the Grp* options. Each public setter checks its
 * argument first and throws ConnectorException with PRSA_ERROR_PARAMETER on a bad value, so a
 * rejected call leaves the earlier value in place. The protected getters hand the stored values to
 * same-package code. Fields that were never set keep their defaults: null for strings, 0 for mode,
 * length and code, and GRPOUT_NOGRP for group.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

import java.io.UnsupportedEncodingException;

/**
 * フォームファイル（outputassist/Formsフォルダ内のファイル）を設定します。
 * 
 */

public class FormsFile implements FormBase, Cloneable {

    /**
     * 新書形式出力設定を特定するための値です。
     * 
     * ・新書形式で出力しない場合 …… GRPOUT_NOGRP
     */
    public static final int GRPOUT_NOGRP = 0x00000001;

    /**
     * 新書形式出力設定を特定するための値です。
     * 
     * 新書形式で出力する場合 …… GRPOUT_GRP
     */
    public static final int GRPOUT_GRP = 0x00000002;

    /**
     * 出力ページの算出モードを設定します。
     * 
     * 区切り文字の上下、左右の位置関係に関わらず、いずれかが一致すれば区切り文字とみなす。
     */
    public static final int DELIMIT_ANY = 1;

    /**
     * 出力ページの算出モードを設定します。
     * 
     * 区切り文字の左右の位置関係に関わらず、左が区切り文字の場合に改行と判断する。
     */
    public static final int DELIMIT_SPACE = 2;

    /**
     * 出力ページの算出モードを設定します。
     * 
     * 区切り文字の左右の位置関係に関わらず、左が区切り文字の場合に改ページと判断する。
     */
    public static final int DELIMIT_TAB = 3;

    /**
     * 出力ページの算出モードを設定します。
     * 
     * 区切り文字による改行／改ページは処理しない。
     */
    public static final int DELIMIT_FIXED = 4;

    /**
     * 出力ページの算出モードを設定します。
     * 区切り文字に関わらず、出力バイト数で改行／改ページを行う。
     */
    public static final int DELIMIT_FIXEDDELIMIT = 5;
    
    /**
     * Asset folder path from the constructor; it is never null, because the constructor rejects
     * null and nothing else writes this field.
     */
    private String assets = null;

    /**
     * Script file name from setScriptFile, returned by getScriptFile.
     */
    private String name = null;

    /**
     * Data file path from setDataFile; its Shift_JIS encoding is at most 259 bytes.
     */
    private String pathname = null;
    
    /**
     * Encoding of the data file, one of CODE_DEFAULT to CODE_UTF8 (0 to 4), always set together
     * with pathname.
     */
    private int encoding = CODE_DEFAULT;

    /**
     * Starts as GRPOUT_NOGRP, so getGrpOut returns one of the two valid values even if setGrpOut
     * was never called.
     */
    private int group = GRPOUT_NOGRP;

    /**
     * Form name from setLcForm, returned by getLcForm.
     */
    private String names = null;

    // 未設定を表す 0
    private int mode = 0;
    
    /**
     * Delimiter of at most one Shift_JIS byte, from setGrpDelimit.
     */
    private String delimit = null;

    /**
     * Byte count from setGrpBytes; the setter rejects values below 1, so 0 here means never set.
     */
    private int length = 0;

    /**
     * setFileType accepts only CODE_SJIS, so this is either 0 when never set or 1.
     */
    private int code = CODE_DEFAULT;

    /**
     * コンストラクタです。
     * 
     * @param assets
     *            Assetsフォルダのパス（フォルダ名まで）
     */
    public FormsFile(String assets) throws ConnectorException {

        // Only null is rejected; an empty or nonexistent folder path is stored as given.
        if (assets == null) {
            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        this.assets = assets;
    }

    /**
     * 複製を作成します。
     * 
     * @return 複製を作成します。
     */
    public Object clone() throws CloneNotSupportedException {

        // Object.clone copies each field, and all of them are primitives or Strings, which cannot
        // change, so the copy and the original can be set independently afterwards.
        return super.clone();
    }

    /**
     * OWFファイル取得先（Assetsフォルダ内ファイル参照）のパス名を取得します。
     * 
     * @return 設定値を取得します。
     */
    protected String getAssetDir() {

        return assets;
    }

    /**
     * OWFファイルにて設定された印刷対象ファイル名（full path）を取得します。
     * 
     * @return 設定値を取得します。
     */
    protected String getDataFileName() {

        return pathname;
    }
    
    /**
     * OWFファイルにて設定された印刷対象ファイルの文字コードを取得します。
     * 
     * @return 設定値を取得します。
     * @see getFileType()
     */
    protected int getDataFile_encoding() {
        
        // Returns the encoding passed with the data file, which is kept apart from the type stored
        // by setFileType.
        return encoding;
    }
    
    /**
     * OWFファイルにて設定された印刷対象ファイルの文書種別情報を取得します。
     * 
     * @return 設定値を取得します。
     * <PRE>
     * CODE_SJIS     …… Shift JIS コード形式
     * CODE_UCS2LE   …… UCS2 little endian形式
     * CODE_UCS2BE   …… UCS2 big endian形式
     * CODE_UTF8     …… UTF8形式
     * </PRE>
     * @see getDataFile_encoding()
     */
    protected int getFileType() {
        
        // Returns 0 (CODE_DEFAULT) until setFileType succeeds.
        return code;
    }

    /**
     * 新書形式出力時に指定する設定バイト数を取得します。
     * 
     * @return 設定値を取得します。
     */
    protected int getGrpBytes() {

        return length;
    }

    /**
     * 新書形式出力時、出力制御文字で行を独立させたい文字の指定を取得します。
     * 
     * @return 設定値を取得します。
     */
    protected String getGrpDelimit() {

        return delimit;
    }

    /**
     * 新書形式出力時に指定する出力ページの算出モードを取得します。
     * 
     * @return モードを返します。<br>
     *         FormsFile#DELIMIT_ANY       …… 上下、左右の位置関係によらず、どれかが一致すれば区切り文字とみなす。<br>
     *         FormsFile#DELIMIT_SPACE  …… 左右の位置関係区切り文字の左が区切り文字かを判定し改行と判断する。<br>
     *         FormsFile#DELIMIT_TAB         …… 左右の位置関係区切り文字の左が区切り文字かを判定し改ページと判断する。<br>
     *         FormsFile#DELIMIT_FIXED       …… 区切り文字では改行／改ページ処理を行わな い。<br>               
     *         FormsFile#DELIMIT_FIXEDDELIMIT 
     *                                 …… Bytesで設定されたバイト数をもって改行／改ペー ジ処理を行う。
     */
    protected int getGrpDelimitMode() {

        // Returns 0, which matches no DELIMIT_* constant, until setGrpDelimitMode is called.
        return mode;
    }

    /**
     * レギュラデータを新書形式で出力するか否かの取得をします。
     * 
     * @return 新書形式出力時に下記の値を返します。<br>
     *         ・新書形式で出力しない場合 ……
     *         FormsFile#GRPOUT_NOGRP<br>・新書形式で出力する場合
     *         …… FormsFile#GRPOUT_GRP
     */
    protected int getGrpOut() {

        return group;
    }

    /**
     * {@link owfProc}にて印刷対象に指定したファイルを印刷するためのリーガルコンバージョンのフォーム名を取得します。
     * 
     * @return フォーム名を取得します。
     */
    protected String getLcForm() {

        return names;
    }

    /**
     * {@link owfProc}にて印刷対象に指定したファイルを印刷するためのリーガルコンバージョンの
     * スクリプトファイル名を取得します。
     * 
     * @return 設定値を取得します。
     */
    protected String getScriptFile() {

        return name;
    }

    /**
     * 印刷対象のデータファイルを指定します。
     * 
     * @param pathname
     *            印刷対象のデータファイル名を指定します。
     */
    public void setDataFile(String pathname) throws ConnectorException {

        // Passes CODE_DEFAULT, so calling this after the two-argument form resets any encoding
        // that was set earlier.
        setDataFile(pathname, CODE_DEFAULT);
    }

    /**
     * 印刷対象のデータファイルを指定します。
     * 
     * @param pathname
     *            印刷対象のデータファイル名を指定します。
     * @param encoding
     *            印刷対象のデータファイルの文字コード種別情報です。<br>
     *            CODE_DEFAULT, CODE_SJIS, CODE_UCS2LE, CODE_UCS2BE, CODE_UTF8 のいずれか
     */
    public void setDataFile(String pathname, int encoding)
        throws ConnectorException {

        if (pathname == null) {

            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        try {

            // The limit counts Shift_JIS bytes, not chars: 259 ASCII characters pass, while 130
            // double-byte characters make 260 bytes and fail.
            byte[] bt = pathname.getBytes("SJIS");
            if (bt.length > 259) {

                ConnectorException e = new ConnectorException(
                    ConnectorException.PRSA_ERROR_PARAMETER);
                // A ConnectorException is not an UnsupportedEncodingException, so the catch below
                // does not stop it from leaving the method.
                throw e;
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        
        // The encoding is checked after the length, so both rules must pass before any field
        // changes.
        if (encoding != CODE_SJIS &&
            encoding != CODE_UCS2LE &&
            encoding != CODE_UCS2BE &&
            encoding != CODE_UTF8 &&
            encoding != CODE_DEFAULT) {
            
            ConnectorException e = new ConnectorException(
                    ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
        }

        // Both fields are updated together, and only after every check, which keeps the path and
        // its encoding consistent.
        this.encoding = encoding;
        this.pathname = pathname;
    }

    /**
     * 印刷対象のデータファイルの文書種別情報を指定します。
     * 
     * @param code
     *            印刷対象のデータファイルの文書種別情報です。<br>
     *            ・テキストデータ …… Connector.CODE_SJIS
     */
    public void setFileType(int code) throws ConnectorException {
        
        // Only CODE_SJIS is accepted; CODE_DEFAULT and the other encodings defined in FormBase
        // throw.
        if (code == CODE_SJIS) {
            
            this.code = code;
        }else{
            
            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
    }

    /**
     * 新書形式出力時に指定する設定バイト数を設定します。
     * 
     * @param bytes
     *            新書形式出力時に指定する設定バイト数を指定します。<br>
     *            1以上の数値で指定してください。<br>
     */
    public void setGrpBytes(int bytes) throws ConnectorException {

        // Zero and negative counts are rejected, so 0 throws while 1 is stored.
        if (bytes <= 0) {
            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        this.length = bytes;
    }

    /**
     * 新書形式出力時、出力制御文字で行を独立させたい文字の指定を設定します。
     * 
     * @param delimit
     *            新書形式出力時、出力制御文字で行を独立させたい文字を 1文字で設定してください。
     * 
     */
    public void setGrpDelimit(String delimit) throws ConnectorException {

        // Null is rejected here; the byte check below handles the length.
        if (delimit == null) {

            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        try {

            // An ASCII character such as "," is 1 byte and passes, a double-byte character is 2
            // bytes and throws, and an empty string is 0 bytes and passes.
            byte[] bt = delimit.getBytes("SJIS");
            if (bt.length > 1) {

                ConnectorException e = new ConnectorException(
                    ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        this.delimit = delimit;
    }

    /**
     * 新書形式出力時に指定する出力ページの算出モードを設定します。
     * 
     * @param mode
     *            新書形式出力時に指定する出力ページの算出モードを設定します。<br>
     *            
     *            FormsFile#DELIMIT_ANY 
     *                                 …… 上下、左右の位置関係によらず、どれかが一致すれば区切り文字とみなす。<br>
     *            FormsFile#DELIMIT_SPACE
     *                            …… 左右の位置関係区切り
     *            文字の左が区切り文字かを判定し改行と判断する。<br>
     *            FormsFile#DELIMIT_TAB  …… 左右の位置関係区切り文字の左が
     *            区切り文字かを判定し改ページと判断する。<br> 
     *            FormsFile#DELIMIT_FIXED      …… 区切り文字では改行／改ページ処理を行わな い。<br>
     *            FormsFile#DELIMIT_FIXEDDELIMIT
     *                                 …… Bytesで設定されたバイト数をもって改行／改
     *            ペー ジ処理を行う。<br>
     *            <br>
     *            上記値以外が設定された場合、例外をスローします。
     */
    public void setGrpDelimitMode(int mode) throws ConnectorException {

        // The nested checks accept exactly DELIMIT_ANY through DELIMIT_FIXEDDELIMIT (1 to 5); for
        // example, 0 or 6 reaches the innermost branch and throws.
        if (mode != DELIMIT_ANY) {
            
            if (mode != DELIMIT_SPACE) {
                
                if (mode != DELIMIT_TAB) {
                    
                    if (mode != DELIMIT_FIXED) {
                        
                        if (mode != DELIMIT_FIXEDDELIMIT) {
                            
                            ConnectorException e = new ConnectorException(
                                ConnectorException.PRSA_ERROR_PARAMETER);
                            throw e;    
                        }
                    }
                }
            }    
        }
        
        this.mode = mode;
    }

    /**
     * 新書形式の出力指定を設定します。
     * 
     * 
     * @param group
     *            新書形式を出力する場合と新書形式を出力しない場合のいずれを設定するかを指定します。<br>
     *            FormsFile#GRPOUT_GRP …… 新書形式で出力する場合
     *            FormsFile#GRPOUT_NOGRP … 新書形式で出力しない場合
     * 
     */
    public void setGrpOut(int group) throws ConnectorException {

        // Accepts only GRPOUT_GRP (2) or GRPOUT_NOGRP (1); any other value, including 0, throws.
        if (group != GRPOUT_GRP) {
            
            if (group != GRPOUT_NOGRP) {
                
                ConnectorException e = new ConnectorException(
                    ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;   
            }
        }
        
        this.group = group;
    }

    /**
     * リーガルコンバージョンのフォーム名を指定します。
     * 
     * @param names
     *            {@link owfProc}にて印刷対象に指定したファイルを印刷するためのリーガルコンバージョンのフォーム名を指定します。
     */
    public void setLcForm(String names) throws ConnectorException {

        // Only null is rejected; any other string, including an empty one, is stored unchanged.
        if (names == null) {

            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        this.names = names;
    }

    /**
     * リーガルコンバージョンのスクリプトファイル名を指定します。
     * 
     * @param name
     *            {@link owfProc}にて印刷対象に指定したファイルを印刷するためのリーガルコンバージョンの スクリプトファイル名を指定します。
     */
    public void setScriptFile(String name) throws ConnectorException {

        // Follows the same rule as setLcForm: null throws, and any other string is stored.
        if (name == null) {

            ConnectorException e = new ConnectorException(
                ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }

        this.name = name;
    }
}
