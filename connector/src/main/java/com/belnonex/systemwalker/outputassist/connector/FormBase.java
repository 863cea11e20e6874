package com.belnonex.systemwalker.outputassist.connector;

/**
 * 帳票データファイルのコードを表すインターフェース
 * このインターフェースを実装したクラスは
 * 固定値のフィールドを持つことになる。
 */
public interface FormBase {
	/**
	 * Codes run 0 to 7 with no gaps; only the ASCII alias repeats a value.
	 */
	public static final int CODE_DEFAULT	= 0;	// default
	public static final int CODE_SJIS	= 1;	// SJIS format
	/**
	 * CODE_ASCII shares value 1 with CODE_SJIS, so setFileType cannot tell them apart, and
	 * changing CODE_SJIS changes it too.
	 */
	public static final int CODE_ASCII	= CODE_SJIS;	// SJIS format
	public static final int CODE_UCS2LE	= 2;	// UCS-2LE
	public static final int CODE_UCS2BE	= 3;	// UCS-2BE
	public static final int CODE_UTF8	= 4;	// UTF-8
	public static final int CODE_EUC_S90	= 5;	// EUC(s90)
	public static final int CODE_EUC_U90	= 6;	// EUC(u90)
	public static final int CODE_EUC	= 7;	// EUC(deta)

	/**
	 *	書き出すファイルの形式を設定します。
	 *	@param  filetype:書き出すファイルの形式
	 * @exception ConnectorException C言語の例外を分離したクラス
	 */
	public void setFileType(int filetype) throws ConnectorException;

	/**
	 * データファイルを特殊コードにより置換を行うかどうかを示す。
	 * 真:置換を行う 偽:置換を行わない
	 * @param rep 置換するかを示す真偽値
	 */
	public void setCodeconvReplace(boolean rep);
}
