/*
 * Buffers the bytes a caller writes into a temporary file and ties that file to a FormsFile
 * connector. Each constructor first creates the FormsFile, then asks native code for the temporary
 * directory, creates a file there with prefix "oajc" and suffix ".dat" and opens an output stream
 * on it, undoing the earlier steps if a later one fails. The setters log and pass straight through
 * to the FormsFile, except setDataCode, whose value is kept here and applied in getFormsFile
 * together with the temporary file's path. cleanup releases the connector, closes the stream and
 * deletes the file, and locks are always taken on this stream before the FormsFile.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;

public class FormsStream extends OutputStream
						implements FormBase {
	/*
	 * オーバーライド定義(JNI)
	 */
	/*
	 *	コネクタ用テンポラリファイル格納フォルダの取得
	 */
	private native int getListCreatorTmpPathJNI();
	
	//ファイル由来の定義
	public final static int GRPOUT_NOGRP		= 1;
	public final static int GRPOUT_GRP			= 2;
	/**
	 * Same codes and values as in FormsFile, whose setters receive them unchanged.
	 */
	public final static int DELIMIT_ANY			= 1;
	public final static int DELIMIT_SPACE		= 2;
	public final static int DELIMIT_TAB			= 3;
	public final static int DELIMIT_FIXED		= 4;
	public final static int DELIMIT_FIXEDDELIMIT	= 5;
	public final static int DELIMIT_XML			= 6;
	
	/**
	 * Used as the directory for createTempFile once getListCreatorTmpPathJNI has returned 0.
	 */
	private String listtmppath;
	/**
	 * Set to null only after a successful delete in subDeleteTmpFile; getFormsFile treats null as
	 * an invalid handle.
	 */
	private File tmpfile;
	private FormsFile formsfile;			//データの入出力以外はFormsFileで対処
	private FileOutputStream out;
	/**
	 * 0 means no code was given; getFormsFile then calls the one-argument setDataFile, which also
	 * stores 0.
	 */
	private int dataCode;					//getFormsFile時にsetDataFileへ渡す文字コード
	/**
	 * Counts write calls, not bytes; close logs it and resets it to 0.
	 */
	private int write_count=0;				// 書き込み回数カウンタ
	
	/*
	 * コンストラクタ
	 */
	public FormsStream()
		throws ConnectorException, IOException
	{
		// Resolves to the String constructor, the only one-argument form, so the connector gets a
		// null asset directory.
		this(null);
	}
	
	/**
	 * Same steps as the String constructor, but the connector is built from tranhandle and
	 * dbConnection; if that FormsFile constructor throws, nothing else exists yet and the
	 * exception leaves as it is.
	 */
	protected FormsStream(long tranhandle, Connection dbConnection)
		throws ConnectorException, IOException
	{
		//新規にコネクタを生成する
		formsfile		= new FormsFile(tranhandle, dbConnection);
		int		errcode;
		try {
			//テンポラリフォルダの取得
			errcode						= getListCreatorTmpPathJNI();
			if ( errcode != 0 ) {
				throw( new ConnectorException(errcode) );
			}
			//FileOutputStreamのコンストラクタに渡すテンポラリファイルの作成
			tmpfile						= File.createTempFile( "oajc", ".dat", new File(listtmppath) );
		} catch( Exception e ) {
			// The connector is released before rethrowing, and any error from that release is
			// dropped so the original failure is the one reported.
			subCleanupFormsFile();
			// subExceptionMapping never returns normally, so the stream-opening step below is not
			// reached after a failure here.
			subExceptionMapping(e);
		}
		
		//データ書き出し用FileOutputStream
		try {
			out							= new FileOutputStream(tmpfile);
		} catch (Exception e) {
			subCleanupFormsFile();
			// By this point the file exists, so it is removed as well, after the connector.
			subDeleteTmpFile();
			subExceptionMapping(e);
		}
	}
	
	public FormsStream(String assets)
		throws ConnectorException, IOException
	{
		//新規にコネクタを生成する
		formsfile		= new FormsFile(assets);
		int		errcode;
		try {
			//テンポラリフォルダの取得
			errcode						= getListCreatorTmpPathJNI();
			if ( errcode != 0 ) {
				throw( new ConnectorException(errcode) );
			}
			//FileOutputStreamのコンストラクタに渡すテンポラリファイルの作成
			tmpfile						= File.createTempFile( "oajc", ".dat", new File(listtmppath) );
		} catch( Exception e ) {
			subCleanupFormsFile();
			subExceptionMapping(e);
		}
		
		//データ書き出し用FileOutputStream
		try {
			out							= new FileOutputStream(tmpfile);
		} catch (Exception e) {
			subCleanupFormsFile();
			subDeleteTmpFile();
			subExceptionMapping(e);
		}
	}
	/*
	 * クリーンアップ処理
	 *	[引数]
	 *	[返り値]
	 *	[例外]	ConnectorException
	 */
	public void cleanup()
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:cleanup()", 0);
		Exception			formException,fileException;
		formException		= null;
		fileException		= null;
		
		//コネクタを開放する
		formException		= subCleanupFormsFile();
		//出力ファイルを閉じる
		subCloseOut();
		//テンポラリファイルを削除する
		fileException		= subDeleteTmpFile();
		
		//例外を処理する　FormsFile側の例外をテンポラリファイル側の例外より優先する
		try {
			// Example: if both the connector release and the file delete fail, only the
			// connector's exception is rethrown.
			if ( formException != null )
				throw( formException );
			if ( fileException != null )
				throw( fileException );
		} catch( Exception e ) {
			try {
				// A mapped IOException is wrapped as an internal ConnectorException because
				// cleanup declares only ConnectorException; a RuntimeException passes through
				// unchanged.
				subExceptionMapping( e );
			} catch( IOException ioe ) {
				ConnectorException ce
					= new ConnectorException( ConnectorException.OAJC_ERROR_INTERNAL, ioe, ioe.toString() );
				throw ce;
			}
		}		
	}

	/*	ストリームを閉じる
	 *	書き込み回数をログに出力してカウンタをリセットする
	 */
	public void close()
		throws java.io.IOException
	{
		// The count goes to the usage log before it is reset, so each close reports the write
		// calls made since the last reset.
		ConnectorMessageLog.outputCountMissLog( null, ConnectorMessageLog.LCLG_USEMISS_CLASS_FORMSSTREAM, this.getWriteCount() );
		this.setWriteCount( 0 );

		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:close()", 0);
		// Only the output stream is closed; the connector and the temporary file remain, so
		// getFormsFile still works afterwards and cleanup is still needed to remove them.
		out.close();
	}
	/*
	 * ファイナライザ
	 *	[引数]
	 *	[返り値]
	 *	[例外]
	 */
	protected void finalize()
		throws ConnectorException
	{
		// As in FormsFile, the JVM ignores an exception thrown from finalize.
		cleanup();
	}
	
	/*
	 * ストリームのフラッシュ
	 *	[引数]
	 *	[返り値]
	 *	[例外]	IOException
	 */
	public void flush()
			throws java.io.IOException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:flush()", 0);
		out.flush();
	}
	/*
	 * FormsFileの取得
	 */
	protected synchronized FormsFile getFormsFile()
			throws ConnectorException
	{
		// Once cleanup has deleted the file, tmpfile is null and this reports an invalid handle
		// instead of passing a stale path.
		if ( tmpfile == null ) {
			throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_HANDLE ) );
		}
		// Both branches store the file's absolute path; with dataCode 0 the stored encoding is 0,
		// and with, say, 5 it is 5.
		if ( dataCode == 0 ) {		//パラメータなし setDataFile呼出
			// FormsFile's setter locks formsfile while this stream's lock is held, the same order
			// subDeleteTmpFile uses.
			formsfile.setDataFile(tmpfile.getAbsolutePath());
		} else {								//文字コード付き setDataFile呼出
			formsfile.setDataFile(tmpfile.getAbsolutePath(), dataCode);
		}
		return( formsfile );
	}

	protected int getWriteCount()
	{
		return( this.write_count );
	}
	
	/*
	 *	setCbFile メソッド
	 *
	 *	CBファイル指定
	 *
	 * [引数] CBファイル名
	 *
	*/
	public void setCbFile(String cbfilename)
						throws ConnectorException
		{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:setCbFile(String)\ncbfilename:" + cbfilename, 0);
		// Validation and storage happen in FormsFile, so a null or empty name raises its
		// INVALID_PARAMETER exception from here.
		formsfile.setCbFile(cbfilename);
		}
	
	/*
	 *	setCbForm メソッド
	 * [引数]	CBフォーム指定
	 *	[例外]
	 */
	public void setCbForm(boolean cbform) throws ConnectorException
		{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:setCbForm(boolean)\ncbform:" + cbform, 0);

		formsfile.setCbForm(cbform);

		}

	/*
	 * 置き換え設定指定メソッド
	 *
	 * [引数]	置き換えあり: true
	 *			置き換えなし: false
	 *	[返り値]
	 *	[例外]
	 */
	public void setCodeconvReplace(boolean replace)
		{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:setCodeconvReplace(boolean)\nreplace:" + replace, 0);

		formsfile.setCodeconvReplace(replace);

		}

	/*
	 * setDataCode メソッド
	 * 	帳票ファイルのキャラクタセット指定用
	 *
	 * [引数]	キャラクタセット指定コード整数値
	 *
	 */
	public void setDataCode(int encoding)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:setDataCode(int)\nencoding:" + Integer.toString(encoding), 0);
		synchronized ( this ) {
			// Only recorded here; FormsFile receives it the next time getFormsFile runs.
			dataCode					= encoding;
		}
	}

	/*
	 * setFileType メソッド
	 * 	ファイルタイプ設定用
	 *
	 * [引数]	ファイル種別
	 *
	 */
	public void setFileType(int code)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
					"[Java]FormsStream:setFileType(int)\ncode:" + Integer.toString(code), 0);
		formsfile.setFileType(code);
	}

	/*	
	 * setGrpBytes メソッド
	 * 	固定バイト長指定用（引数チェックは行わない）
	 */
	public void setGrpBytes(int length)
			throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
					"[Java]FormsStream:setGrpBytes(int)\nlength:"  + Integer.toString(length) , 0);
		formsfile.setGrpBytes(length);

	}
	/*
	 * setGrpDelimit メソッド
	 * 	グループ区切り方法指定用 
	 *
	 *
	 * [引数]	区切り文字
	 *
	 */
	public void setGrpDelimit(String delimit)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
					"[Java]FormsStream:setGrpDelimit(String)\ndelimit:" + delimit, 0);
		formsfile.setGrpDelimit(delimit);

	}

	/*
	 * setGrpDelimitMode メソッド
	 * 	グループ区切り方式指定用
	 *
	 *
	 * [引数] 区切り方式
	 *
	 */
	public void setGrpDelimitMode(int mode)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
					"[Java]FormsStream:setGrpDelimitMode(int)\nmode:" + Integer.toString(mode), 0);
		formsfile.setGrpDelimitMode(mode);
	}
	/*
	 * setGrpOut メソッド
	 * 	グループ化指定
	 *
	 *
	 * [引数] GRPOUT_NOGRP / GRPOUT_GRP
	 *
	 */
	public void setGrpOut(int group)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
						"[Java]FormsStream:setGrpOut(int)\ngroup:" + Integer.toString(group), 0);
		formsfile.setGrpOut(group);

	}
	/*
	 * setLcForm メソッド
	 *	
	 * 	LC/ChVw用のフォーム情報ファイル名（フルパス指定のファイル名）
	 *
	 * [引数] ファイル名
	 *
	 */
	public void setLcForm(String name)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
				"[Java]FormsStream:setLcForm(String)\nnames:" + name, 0);
		formsfile.setLcForm(name);
}
	/*
	 * setScriptFile メソッド
	 *	
	 * 	登録済みフォーム名
	 *
	 * [引数] ファイル名
	 *
	 */
	public void setScriptFile(String name)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsStream:setScriptFile(String)\nname:" + name, 0);

		formsfile.setScriptFile(name);
		
	}

	/**
	 * Called by close to set the counter back to 0.
	 */
	protected void setWriteCount( int icount )
	{
		this.write_count = icount ;
	}

	/*
	 * setXmlDataRoot メソッド
	 *	
	 * 	XMLデータ変換をラインプリンタ型データのルート部を指定する
	 *
	 */
	public void setXmlDataRoot(String path)
			throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
				"[Java]FormsStream:setXmlDataRoot(String)\nxmlroot:" + path, 0);

		formsfile.setXmlDataRoot(path);
		
	}
	
	/*
	 * 例外ハンドリング
	 */
	private Exception subCleanupFormsFile()
	{
		// Returns the exception instead of throwing it so that cleanup can run every step and then
		// choose which error to report.
		Exception			returnExcepttion;
		try {
			formsfile.cleanup();
			returnExcepttion	= null;
		} catch( Exception e ) {
			returnExcepttion	= e;
		}
		return( returnExcepttion );
	}
	private Exception subCloseOut()
	{
		Exception			returnExcepttion;
		try {
			out.close();
			returnExcepttion	= null;
		} catch( Exception e ) {
			returnExcepttion	= e;
		}
		return( returnExcepttion );
	}
	
	private Exception subDeleteTmpFile()
	{
		//this と formsfile の順でロックする
		synchronized( this ) {
			// Lock order is this stream, then formsfile, matching getFormsFile, which holds this
			// lock while FormsFile's setters lock formsfile.
			synchronized( formsfile ) {
				if ( tmpfile != null ) {
					try {
						// A false result from delete counts as a failure only if the file still
						// exists, so a file that is already gone is treated as deleted.
						if ( !tmpfile.delete() && tmpfile.exists() ) {
							return( new IOException( "failed to delete " + tmpfile ) );
						}
					} catch( Exception e ) {
						return( e );
					}
					// Cleared only after a successful delete, so a later cleanup tries again; when
					// tmpfile is already null the method returns null at once.
					tmpfile		= null;
				}
			}
		}
		return( null );
	}
	private Exception subExceptionMapping(Exception exception)
		throws ConnectorException, IOException
	{
		//例外の種類に応じて ConnectorException / IOException / RuntimeException として投げ直す
		if ( exception == null ) {
			throw( new ConnectorException( ConnectorException.OAJC_ERROR_INTERNAL,
										exception, exception.toString() ) );
		} else if ( exception instanceof ConnectorException ) {
			throw( (ConnectorException)exception );
		} else if (exception instanceof SecurityException) {
			throw( new ConnectorException(ConnectorException.OAJC_ERROR_ACCESS_DENIED,
												exception, exception.toString()		) );
		} else if ( exception instanceof IOException ) {
			// Rethrown unchanged, which is why the constructors declare IOException.
			throw( (IOException)exception );
		} else if ( exception instanceof RuntimeException ) {
			throw((RuntimeException)exception);
		}
		//それ以外
		throw( new ConnectorException( ConnectorException.OAJC_ERROR_INTERNAL,
									exception, exception.toString() ) );
	}
	/*
	 * 出力ストリーム
	 */
	/*
	 * データを書き出す
	 *
	 *	[引数]	1バイトのデータ
	 */
	public void write(int b)
		throws IOException
	{
		// Only the first write after construction or after close is traced, giving one trace entry
		// per run of writes between resets.
		if ( write_count == 0 ) {
			ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]FormsStream:write(int)", 0);
		}

		// Counted before the write, so a write that throws is still counted.
		write_count = write_count +1 ;
		out.write(b);
	}
	/*
	 * データを書き出す
	 *
	 *	[引数]	バイト配列
	 */
	public void write(byte[] b)
				throws IOException
	{
		if ( write_count == 0 ) {
			ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]FormsStream:write(byte)", 0);
		}

		// One per call: writing a 100-byte array adds 1, not 100.
		write_count = write_count +1 ;
		out.write(b);

	}
	/*
	 * データを書き出す
	 *
	 *	[引数]	バイト配列、開始位置、長さ
	 */
	public void write(byte[] b, int off, int len)
				throws IOException
	{
		if ( write_count == 0 ) {
			ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]FormsStream:write(byte, int, int)", 0);
		}

		write_count = write_count +1 ;
		out.write(b,off,len);

	}
}
