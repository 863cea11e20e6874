package com.belnonex.systemwalker.outputassist.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


public class IniFile {
  
    private HashMap sectionMap;
    /**
     * Key in sectionMap under which entries found before any section header are kept. A real
     * section with this name would be merged with them.
     */
    private final static String NOSECTION = "_N_O_S_E_C_T_I_O_N_";
    
    // 0: no data yet, 1: sectioned data, 2: data without section
    private byte check = 0;


  public IniFile() {
    this.sectionMap = new HashMap();
    check = 0;
  }



  public IniFile(String filename, String encode)throws IOException{
    this.sectionMap = new HashMap();
    check = 0;
    this.readIni(filename,encode);
  }

  public IniFile(String filename)throws IOException{
    this.sectionMap = new HashMap();
    check = 0;
    this.readIni(filename,null);
  }

  public boolean setIni(String section,String key,String value) {

    if(!(section.equals(NOSECTION)) && check==0){
        check =1;
    }
    if(section.equals(NOSECTION) && check==0){
        check =2;
    }
    HashMap m = (HashMap)this.sectionMap.get(section);
  if( !(section.equals(NOSECTION)) && check==1){
    if ( m == null ) {
        m = new HashMap();
        this.sectionMap.put(section,m);
    }
    m.put(key,value);
    return true;
  }else if(section.equals(NOSECTION) && check==2){
    if ( m == null ) {
        m = new HashMap();
        this.sectionMap.put(section,m);
    }
    m.put(key,value);
    return true;
  }else{
  return false;
  }
  }

  public boolean setIni(String key,String value) {
    return this.setIni(NOSECTION,key,value);
  }

  public void flushIni(String filename,String encode,boolean update )throws IOException{
    File file = new File(filename);

    if (encode == null) {
        encode = System.getProperty("file.encoding");
    }
    boolean flushcheck = false;

    // createNewFile runs first, so a missing file is created even when update is true. An existing
    // file with update false gives an IOException and leaves the store unchanged.
    if (file.createNewFile() || update){

        FileOutputStream outfile = null;
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            outfile = new FileOutputStream(file);
            out = new OutputStreamWriter(outfile, encode);
            writer = new BufferedWriter(out);

            // keys before the first section, then every section
            if (this.sectionMap.get(NOSECTION) != null) {
                // These lines must come before any header, because readIni files every key that
                // follows a header under that section.
                HashMap m = (HashMap)this.sectionMap.get(NOSECTION);
                Iterator ite = null;
                for(ite = m.entrySet().iterator(); ite.hasNext();){
                    Map.Entry map = (Map.Entry)ite.next();
                    Object entryKey = map.getKey();
                    Object entryValue = map.getValue();
                    writer.write(entryKey + "=" + entryValue);
                    writer.newLine();
                }
            }
            for (Iterator it1 = this.sectionMap.keySet().iterator();it1.hasNext();) {
                String section = (String)it1.next();
                if (section.equals(NOSECTION)) { continue; }
                writer.write("[" + section + "]");
                writer.newLine();

                HashMap valueMap = (HashMap)this.sectionMap.get(section);
                for(Iterator it2 = valueMap.keySet().iterator(); it2.hasNext();){
                    String key = (String)it2.next();
                    String value = (String)valueMap.get(key);
                    // Null values are left out of sectioned output. Lines follow HashMap order, so
                    // their order in the file can differ between runs.
                    if (value != null) {
                        writer.write(key + "=" + value);
                        writer.newLine();
                    }
                }
            }
            writer.flush();
            flushcheck = true;
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            // The store is emptied and check reset whatever the outcome, so an instance is empty
            // after every flush, even a failed one.
            this.sectionMap.clear();
            this.check = 0;
            try {
                if (writer != null) { writer.close(); }
                if (out != null) { out.close(); }
                if (outfile != null) { outfile.close(); }
            } finally {
                // If writing did not finish, the file is removed, including one that existed
                // before when update was true.
                if (flushcheck==false && file.exists())
                {
                    file.delete();
                }
            }
        }
    } else {
           throw new IOException(filename + " has already existed.");
    }
  }
  public void flushIni(String filename, boolean update )throws IOException{

    this.flushIni(filename, null, update);
  }






  public void readIni(String filename,String encode)throws IOException{
    File file = new File(filename);

    if (encode == null) {
        encode = System.getProperty("file.encoding");
    }
    if (!file.exists()) {
        throw new IOException(filename + " doesn't exist.");
    }
    // The store is cleared only after the existence check, so a missing file throws and the old
    // content is kept.
    this.sectionMap.clear();
    check = 0;

    FileInputStream infile = null;
    InputStreamReader in = null;
    BufferedReader reader = null;
    try {
        infile = new FileInputStream(file);
        in = new InputStreamReader(infile, encode);
        reader = new BufferedReader(in);

        String section = NOSECTION;
        while (reader.ready()) {
            String str = reader.readLine();
            String key = null;
            String value = null;

            if ((str.length() != 0) && (str.startsWith("#") == false)) {
                // A header is any line starting with '[' and ending with ']'. replaceAll removes
                // every bracket, so "[a[b]]" names section "ab". Because key stays null, a header
                // also gets an empty map for its section below.
                if (str.startsWith("[")  && str.endsWith("]")) {
                    section = str.replaceAll("[\\[\\]]","");
                    if (this.check == 0) { this.check = 1; }
                    if (this.check == 2) { this.check = 1; }
                } else {
                    // Splits at the first '=' without trimming: "a=b=c" gives key "a" and value
                    // "b=c", and " a = b" gives key " a ". A later duplicate key replaces the
                    // earlier one.
                    int equalIndex = str.indexOf("=");
                    if (equalIndex == -1) { continue; }
                    key = str.substring(0,equalIndex);
                    value = str.substring(equalIndex+1);
                    if (this.check == 0) { this.check = 2; }
                }
                HashMap m = (HashMap)this.sectionMap.get(section);

                if (m == null) {
                    m = new HashMap();
                    this.sectionMap.put(section,m);
                }
                if (key != null) {
                    m.put(key,value);
                }
            }
        }
    } catch(IOException ioe)
    {
        throw ioe;
    } finally {
       if (reader != null) { reader.close(); }
       if (in != null) { in.close(); }
       if (infile != null) { infile.close(); }
    }

  }

  public void readIni(String filename)throws IOException{
    this.readIni(filename,null);
  }

  public String getIni(String section,String key) {
    String value = null;

    HashMap m = (HashMap)this.sectionMap.get(section);
    if( m != null ){
      value = (String)m.get(key);
    }
    return value;
   }


  public String getIni(String key){
    return this.getIni(NOSECTION,key);
  }

  /**
   * Returns the stored inner map itself, or null for an unknown section, so changes made to it
   * change this store.
   */
  public HashMap getList(String section) {
    return (HashMap)this.sectionMap.get(section);
  }

  public HashMap getList() {
    return this.getList(NOSECTION);
  }

}
