/*
 * Fixed integer result codes for recovery processing, with 0 meaning success and failures grouped
 * in numeric bands: 1 to 12 internal and environment faults, 23 to 33 transfer and network states,
 * 49 to 72 file and resource faults split into L-OS and R-OS, 101 to 108 spool and printer states,
 * 121 to 150 connection faults, 200 to 212 Java-side faults, then 226 and 255. No constant here
 * uses the values between the bands.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

public class MdRecoveryErrorCode 
{
	/**
	 * All fields are compile-time constants, so Java copies their values into calling classes;
	 * changing a number here takes effect in a caller only after that caller is recompiled.
	 */
	public static final int SUCCESS									= 0;																// 正常終了

	public static final int ERROR_INTERNAL 							= 1;																// 内部エラー
	public static final int ERROR_JDK            					= 2;																// JDK部エラー
	public static final int ERROR_ENV_CORRUPTED						= 3;																// 環境壊れ
	public static final int ERROR_CLASS_CORRUPTED					= 4;																// クラス壊れ
	
	public static final int ERROR_MEMORY							= 5;																// メモリ取得エラー
	public static final int ERROR_PARAMETER							= 6;																// 引数エラー
	public static final int ERROR_CODECONV							= 7;																// コード変換エラー
	
	public static final int ERROR_REGACCESS							= 8;																// レジストリアクセス異常
	public static final int ERROR_CONFFILEACCESS					= 9;																// 設定ファイルアクセス失敗
	public static final int ERROR_UNIQUEID							= 10;															// ユニークID編集失敗(対象プロセスなし)
	public static final int ERROR_SERVICE							= 11;															// サービス操作・状態不正
	public static final int ERROR_LOCALAPI							= 12;															// LOCAL-API失敗
	
	/**
	 * Numbering jumps from 12 to 23 here, so codes 13 through 22 have no constant.
	 */
	public static final int ERROR_TRANS_BUSY						= 23;															// システムBUSY 転送時
	public static final int ERROR_NETWORKS							= 24;															// ネットワークエラー
	public static final int ERROR_STOP								= 27;															// 停止
	public static final int ERROR_TRANS_NETWORKS_UNRESOLVED			= 29;															// ホスト名解決ができません 転送時
	public static final int ERROR_EXECAPL              	  			= 33;															// アプリがインストールされていないため，帳票印刷を実行できませんでした
	
	public static final int ERROR_FILE_FAIL_L						= 49;															// ファイル不正、サイズ0等 L-OS
	public static final int ERROR_FILE_ACCESS_DENIED_L				= 51;															// アクセス拒否 L-OS
	public static final int ERROR_FILE_NOTEXIST_L					= 52;															// ファイルなし L-OS
	
	public static final int ERROR_NOMEM_R							= 60;															// メモリ不足 R-OS
	public static final int ERROR_NOSPACE_R							= 61;															// ディスク空き容量不足 R-OS
	public static final int ERROR_NORESOURCE_R						= 63;															// リソース不足 R-OS

	/**
	 * Each R-OS file code is its L-OS counterpart plus 20: 49 becomes 69, 51 becomes 71 and 52
	 * becomes 72.
	 */
	public static final int ERROR_FILE_FAIL_R							= 69;														// ファイル不正、サイズ0等 R-OS
	public static final int ERROR_FILE_ACCESS_DENIED_R					= 71;														// アクセス拒否 R-OS
	public static final int ERROR_FILE_NOTEXIST_R						= 72;														// ファイルなし R-OS
	
	public static final int ERROR_PRPRINT_SPLDEL					= 101;															// スプールが削除された
	public static final int ERROR_PRPRINT_SPLPAUSE					= 102;															// スプールが一時停止
	public static final int ERROR_PRPRINT_SPLOFFLINE				= 103;															// オフライン
	public static final int ERROR_PRPRINT_SPLPAPEROUT				= 104;															// 用紙切れ
	public static final int ERROR_PRPRINT_SPLERROR					= 105;   														// エラー発生
	public static final int ERROR_PRPRINT_SPLTRANS					= 106;   														// スプール転送中
	public static final int ERROR_PRPRINT_SPLSAVE					= 107;															// プリンタ保存
	public static final int ERROR_PRPRINT_SPLWAIT					= 108;															// 印刷待ち

	public static final int ERROR_CONNECT							= 121;															// クライアント異常
	public static final int ERROR_CONNECT_SHUTDOWN					= 122;															// プリンタ電源OFF  転送時
	public static final int ERROR_CONNECT_SERVICE_STOP_R			= 124;															// サービス停止 R-OS
	public static final int ERROR_CONNECT_NETWORKS					= 125;															// 転送エラー
	/**
	 * Although described as a file duplicate, this L-OS code sits in the 120 connection band; it
	 * is a separate value from ERROR_SHARING_VIOLATION (205), which carries the same description.
	 */
	public static final int ERROR_FILE_EXIST_L						= 126;															// ファイル重複 L-OS
	public static final int ERROR_CONNECT_OTHER						= 150;															// その他の通信エラー

	public static final int ERROR_JAVA_EXCEPTION					= 200;															// Java部エラー
			
	/**
	 * Memory shortage appears under three separate codes, 5, 60 and 201, and disk and resource
	 * shortage likewise under 61/202 and 63/203, so callers must test the exact constant rather
	 * than the meaning.
	 */
	public static final int ERROR_OUTOFMEMORY						= 201;															// メモリ不足
	public static final int ERROR_DISK_FULL							= 202;															// ディスク空き容量不足
	public static final int ERROR_NO_SYSTEM_RESOURCES				= 203;															// リソース不足
	public static final int ERROR_ACCESS_DENIED						= 204;															// アクセス拒否
	public static final int ERROR_SHARING_VIOLATION					= 205;															// ファイル重複
	public static final int ERROR_FILE_NOT_FOUND					= 206;															// ファイルなし
	public static final int ERROR_JAVA_INTERNAL						= 207;															// Java内部エラー
	public static final int ERROR_INVALID_HANDLE					= 208;															// ファイル不正
	public static final int ERROR_INVALID_PARAMETER					= 209;															// 引数不正
	public static final int ERROR_OTHER								= 212;															// その他
	/**
	 * Distinct from ERROR_CODECONV (7), which has a near-identical description.
	 */
	public static final int ERROR_CHARCNV							= 226;															// 文字コード変換エラー
	public static final int ERROR_PRINT				          		= 255;															// 印刷エラー
}
