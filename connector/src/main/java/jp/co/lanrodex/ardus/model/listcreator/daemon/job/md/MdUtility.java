/*
 * Static helpers for the job daemon: a buffered file copy, scans of error files under the
 * md.data.directory setting, recursive directory deletion, and counting and finding the oldest
 * file by name suffix in one directory. They also provide literal string replacement and
 * splitting, which do not use regular expressions. The two error scans walk the same layout: each
 * subdirectory of the data directory except one named register, and the names ending in .err
 * directly inside it. None of the methods keeps state between calls.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 *
 *ユーティリティクラス
 */
public class MdUtility{

    private static final int INPUT_BUFFER_SIZE = 64 * 1024;
    /**
     * Copy chunk of 12,288 bytes per read; the 64 KiB stream buffers around it batch the actual
     * disk reads and writes.
     */
    private static final int BUFFER_SIZE = 12 * 1024; // 12Kバイトのバッファを用意

    private static final int OUTPUT_BUFFER_SIZE = 64 * 1024;

    private MdUtility(){
    }
    /**
     *指定したディレクトリにファイルコピーする.
     */
    public static void binaryCopy(File srcFile,String destDirName)throws FileNotFoundException, IOException{

        File destFile = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        int size = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try{
            // The destination keeps the source's name, so copying /a/b.job into /out writes
            // /out/b.job, and FileOutputStream truncates any file already there.
            destFile = new File(destDirName,srcFile.getName());
            fos = new FileOutputStream(destFile);
            bos = new BufferedOutputStream(fos,OUTPUT_BUFFER_SIZE);

            fis = new FileInputStream(srcFile);
            bis = new BufferedInputStream(fis,INPUT_BUFFER_SIZE);

            //ファイルの入力を行う
            while( (size = bis.read(buffer,0,buffer.length)) != -1 ){
                // read returns up to buffer.length bytes or -1 at end of file; writing only size
                // bytes keeps a short final chunk from carrying stale bytes from the previous
                // read.
                bos.write(buffer,0,size);
            }
            bos.flush();
        }finally {
            if( bis != null ){
                bis.close();
            }
            if( fis != null ){
                fis.close();
            }
            if( bos != null ){
                bos.close();
            }
            if( fos != null ){
                fos.close();
            }
        }
    }

    /**
     *
     * 多重エラーフォルダの監視（エラーユニークID）
     * エラーファイルの数が checkNum 以上であれば true を返す
     *
     */
    public static boolean checkErrorUniquedIdNum( int checkNum ){
        // Counts .err names one folder deep and returns as soon as the count reaches checkNum, so
        // with checkNum 3 and two error files in A and one in B it returns true at the third. A
        // checkNum of 0 or less returns true at the first error file, yet false when there are
        // none.
        int cntFileNum = 0;

        String mdDataDirName = MdConfig.getProperty("md.data.directory");

        File mdDataDir = new File(mdDataDirName);

        //エラーとなったデータのフォルダのリストを取得する
        File[] prefixFolderList = mdDataDir.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, which counts as
        // no errors.
        if(prefixFolderList == null){
            return false;
        }

        //エラーとなったデータのフォルダを参照して、所持しているエラーファイルの名前のリストを取得
        int i;
        for(i = 0; i < prefixFolderList.length; i++){
            if(!prefixFolderList[i].isDirectory()){
                //フォルダ以外は処理しない
                continue;
            }

            String prefixFolderName = prefixFolderList[i].getName();
            if(prefixFolderName.equals("register")){
                //登録フォルダを無視する
                continue;
            }

            //フォルダ内のファイル名リストを取得する
            String[] errorMdsFileNameList = prefixFolderList[i].list();
            if(errorMdsFileNameList == null){
                continue;
            }

            int j;
            for(j = 0;j < errorMdsFileNameList.length;j++){

                String errorMdsFileName = errorMdsFileNameList[j];
                // The test is on names from list(), which include subdirectories, so a folder
                // named x.err also counts; matching is case-sensitive.
                if(errorMdsFileName.endsWith(".err")){
                    if( ++cntFileNum >= checkNum ){
                        return true;
                    }
                }

            }
        }

        return false;

    }
    
    /**
     * ディレクトリを削除する.
     * 
     * @param dir 削除するフォルダ
     * @return フォルダの削除に成功すれば true、それ以外は false
     */
    public synchronized static boolean deleteDir(File dir){
        //リスト1件ごとに各スレッドで既に削除されているかパスが妥当か確認しながら削除していく。
        if( dir == null ){
            // The class-level lock lets only one deleteDir run at a time across threads; the
            // recursive calls re-enter the same lock.
            return false;
        }
        
        //対象が存在しないなら成功
        if( !dir.exists() ){
            // An already missing target counts as success, so a path removed by an earlier call or
            // another process still reports true.
            return true;
        }
        
        //対象がディレクトリでないなら失敗
        if( !dir.isDirectory() ){
            return false;
        }

        File[] fileList = dir.listFiles();
        if(fileList == null ){
            // When the listing fails the method returns true without deleting dir.
            return true;
        }

        //自ディレクトリに属するファイルを削除。
        int i;
        // Depth-first: subdirectories are emptied and removed before dir itself, and the first
        // failure returns false, leaving the remaining entries in place.
        for(i = 0;i < fileList.length;i++){
            if(fileList[i].isDirectory()){
                if( !deleteDir(fileList[i]) ){
                    return false;
                }
            }else{
                // The existence check skips entries that vanished after listing, so they do not
                // count as failures.
                if( fileList[i].exists() ){
                    if( !fileList[i].delete() ){
                        return false;
                    }
                }
            }
        }

        return dir.delete();
    }

    public static ArrayList getErrorUniquedIdList(){
        // Raw list of String IDs built by the same traversal as checkErrorUniquedIdNum; an error
        // file ABC.err yields ABC, and an ID found in two folders appears twice. The list is empty
        // when the data directory cannot be listed.
        ArrayList errorUniquiedIdList = new ArrayList();

        String mdDataDirName = MdConfig.getProperty("md.data.directory");

        File mdDataDir = new File(mdDataDirName);

        //エラーとなったデータのフォルダのリストを取得する
        File[] prefixFolderList = mdDataDir.listFiles();
        if( prefixFolderList == null ){
            return errorUniquiedIdList;
        }

        final int ERROR_POSTFIX_LENGTH = ".err".length();

        //エラーとなったデータのフォルダを参照して、所持しているエラーファイルの名前のリストを取得
        int i;
        for(i = 0; i < prefixFolderList.length; i++){
            if(!prefixFolderList[i].isDirectory()){
                continue;
            }
            String prefixFolderName = prefixFolderList[i].getName();
            if(prefixFolderName.equals("register")){
                continue;
            }

            //フォルダ内のファイル名リストを取得する
            String[] errorMdsFileNameList = prefixFolderList[i].list();
            if(errorMdsFileNameList == null){
                continue;
            }

            int j;
            for(j = 0;j < errorMdsFileNameList.length;j++){

                String errorMdsFileName = errorMdsFileNameList[j];
                if(errorMdsFileName.endsWith(".err")){
                    String prefix = errorMdsFileName.substring(0,(errorMdsFileName.length() - ERROR_POSTFIX_LENGTH));
                    errorUniquiedIdList.add(prefix);
                }
            }
        }

        return errorUniquiedIdList;
    }

    /**
     * 指定ディレクトリ内の指定ファイルの数を取得する.
     * 
     * @param dirName 対象ディレクトリ名
     * @param suffix ファイルの拡張子
     * @return 指定ディレクトリ内の指定ファイルの数
     */
    public static int getFileNum(final String dirName, final String suffix){
        // Counts every non-directory entry directly in dirName whose name ends with suffix, or all
        // of them when suffix is null; with a.job, b.job and c.err and suffix .job the result is
        // 2. A null, missing or unreadable directory gives 0.
        int num = 0;

        if(dirName == null){
            return 0;
        }

        File dir = new File(dirName);
        if(!dir.exists() || !dir.isDirectory()){
            return 0;
        }

        File[] fileList = dir.listFiles();
        if(fileList == null || fileList.length == 0){
            return 0;
        }

        int i = 0;
        File file = null;
        for(i = 0; i < fileList.length; i++){
            file = fileList[i];
            // Unlike getOldestFile, which keeps only isFile entries, this keeps anything that is
            // not a directory.
            if(file.isDirectory()){
                // ディレクトリの場合は無視
                continue;
            }

            if(suffix == null || file.getName().endsWith(suffix)){
                num++;
            }
        }

        return num;
    }

    /**
     * 指定ディレクトリ内の指定ファイルの中で、最も古いファイルを取得する.
     * 
     * @param dirName 対象ディレクトリ名
     * @param suffix ファイルの拡張子
     * @return 指定ディレクトリ内の指定ファイルの中で、最も古いファイル
     */
    public static File getOldestFile(final String dirName, final String suffix){
        if(dirName == null){
            return null;
        }

        File dir = new File(dirName);
        if(!dir.exists() || !dir.isDirectory()){
            return null;
        }

        File[] fileList = dir.listFiles();
        if(fileList == null || fileList.length == 0){
            return null;
        }

        // Keeps the entry with the smallest lastModified among matching regular files. The strict
        // less-than keeps the first one seen on a tie, and listFiles order is not specified, so
        // which of two equal-age files wins is not fixed. Returns null when nothing matches.
        File oldestFile = null;
        long lastModified = 0L;
        long lastModifiedTmp = 0L;

        int i = 0;
        File file = null;
        for(i = 0; i < fileList.length; i++){
            file = fileList[i];
            if(!file.isFile()){
                // ファイル以外は除外する
                continue;
            }
            if(suffix == null || file.getName().endsWith(suffix)){
                if(oldestFile == null){
                    oldestFile = file;
                    lastModified = file.lastModified();
                }else{
                    lastModifiedTmp = file.lastModified();
                    if(lastModifiedTmp < lastModified){
                        lastModified = lastModifiedTmp;
                        oldestFile = file;
                    }
                }
            }
        }

        return oldestFile;
    }

    /**
     * 文字列中の特定の文字列を別の文字列に置換を行う.<br>
     * 
     * @param str 置換対象文字列
     * @param word 置換する文字列
     * @param replacement 置換後文字列
     * @return word が replacement に置換された文字列
     */
    public static String replaceAll(final String str, final String word, final String replacement){
        // Replacement is literal, unlike String.replaceAll; matches are taken left to right
        // without overlap, so replacing aa with b in aaa gives ba.
        if(str == null){
            throw new NullPointerException("str is null");
        }
        if(word == null){
            throw new NullPointerException("word is null");
        }
        if(replacement == null){
            throw new NullPointerException("replacement is null");
        }
        // An empty str returns before word is checked, so an empty word is rejected only for
        // non-empty input.
        if(str.length() == 0){
            return "";
        }
        if(word.length() == 0){
            throw new NullPointerException("word is empty");
        }

        StringBuffer replacementStr = new StringBuffer();

        int startIndex = 0;
        int lastIndex = 0;
        while(true){
            lastIndex = str.indexOf(word, startIndex);
            if(lastIndex == -1){
                break;
            }

            replacementStr.append(str.substring(startIndex, lastIndex));
            replacementStr.append(replacement);

            // Resuming after the match means inserted replacement text is never rescanned, so a
            // replacement containing word cannot loop.
            startIndex = lastIndex + word.length();
        }
        replacementStr.append(str.substring(startIndex));

        return replacementStr.toString();
    }


    /**
     * 引数に指定された文字列を区切り文字にて分割する.<br>
     * 
     * <p>
     * 区切り文字列で指定された文字列が<br>
     * 複数連続している場合、間には空文字列が入る.<br>
     * 結果の配列の末尾の空文字列を切り詰める.<br>
     * 配列のサイズを限定しないため、条件に合う限りすべての値が含まれる.<br>
     * </p>
     * 
     * <p>
     * 例:<br>
     * 引数に指定された文字列: "[1]-[2]-[3]-"<br>
     * 区切り文字列: "-"<br>
     * 結果の配列:["[1]", "[2]", "[3]"]<br>
     * </p>
     * 
     * @param str 引数に指定された文字列
     * @param delimiter 区切り文字列
     * @return 分割された配列
     */
    public static String[] split(final String str, final String delimiter){
        // Both public overloads pass endCut true, so trailing empty elements are always removed
        // for their callers.
        return split(str, delimiter, true, 0);
    }

    /**
     * 引数に指定された文字列を区切り文字にて分割する.<br>
     * 
     * <p>
     * 区切り文字列で指定された文字列が<br>
     * 複数連続している場合、間には空文字列が入る.<br>
     * 配列のサイズをlimitで指定された値に制限する(0の場合は制限しない).<br>
     * 結果の配列の末尾の空文字列を切り詰める.<br>
     * </p>
     * 
     * @param str 引数に指定された文字列
     * @param delimiter 区切り文字列
     * @param limit 生成する配列サイズの上限値(0以上であること)
     * @return 分割された配列
     */
    public static String[] split(final String str, final String delimiter, final int limit){
        return split(str, delimiter, true, limit);
    }

    /**
     * 引数に指定された文字列を区切り文字にて分割する.<br>
     * 
     * <p>
     * 区切り文字列で指定された文字列が<br>
     * 複数連続している場合、間には空文字列が入る.<br>
     * </p>
     * 
     * @param str 引数に指定された文字列
     * @param delimiter 区切り文字列
     * @param endCut 結果の配列の末尾の空文字列を切り詰めるか否かのフラグ（ true の場合はするが false の場合はしない)
     * @param limit 生成する配列サイズの上限値(0以上であること. 0の時は制限しない.)
     * @return 分割された配列
     */
    private static String[] split(final String str, final String delimiter, final boolean endCut,
            final int limit){
        // Splitting a--b- on the delimiter - collects a, an empty string, b and a final empty
        // string; when endCut is set the trailing empty string is dropped, giving a, empty, b.
        if(str == null){
            throw new NullPointerException("str is null");
        }
        if(delimiter == null){
            throw new NullPointerException("delimiter is null");
        }

        // Empty input gives a one-element array holding an empty string, returned before the
        // delimiter and limit checks.
        if(str.length() == 0){
            return new String[] {""};
        }
        if(delimiter.length() == 0){
            throw new NullPointerException("delimit is empty");
        }
        if(limit < 0){
            throw new IllegalArgumentException("limit is negative number");
        }

        ArrayList strList = new ArrayList();

        int startIndex = 0; // 文字列の探索開始インデックス
        int lastIndex = 0; // 文字列の探索結果のインデックス
        int cnt = 1;
        while(true){
            // cnt starts at 1, so the loop splits at most limit minus 1 times: a-b-c with limit 2
            // gives a and b-c, and limit 1 returns the whole string. A limit of 0 never equals
            // cnt, so splitting is unbounded.
            if(limit == cnt){
                break;
            }

            lastIndex = str.indexOf(delimiter, startIndex);
            if(lastIndex == -1){
                break;
            }

            String word = str.substring(startIndex, lastIndex);
            strList.add(word);

            startIndex = lastIndex + delimiter.length();

            cnt++;
        }
        strList.add(str.substring(startIndex));

        // 末尾の空文字列の要素数
        int blankStrNum = 0;
        if(endCut){
            // Counts empty elements from the end only; if every element is empty, as for -- split
            // on -, the result has length 0.
            for(int i = strList.size() - 1; i > -1; i--){
                final String word = (String) strList.get(i);
                if(word.length() != 0){
                    break;
                }

                blankStrNum++;
            }
        }

        // 配列に変換し、末尾の空文字列を除外する
        String[] splitStrs = new String[strList.size() - blankStrNum];
        for(int i = 0; i < strList.size() - blankStrNum; i++){
            splitStrs[i] = (String) strList.get(i);
        }

        return splitStrs;
    }
}
