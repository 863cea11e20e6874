/*
 * Holds only constants and no behaviour. It defines the literal names a CFX tag may carry:
 * keywords such as NAME, ACTION, CREATE, DBQUERY, OUTPUT and DELETE, attributes used by particular
 * keywords, and, from METHOD onward, each attribute name followed by an int ID_ constant whose
 * value is copied from the matching PrintProperties field rather than written here. OAST_ATTRIBUTE
 * and OAST_VALUE, with column numbers 1 and 2, describe the two-column query that
 * OastCfxUtil.setParamsToQuery fills with one row per attribute present on the request. Because
 * the class is package-private, its public fields can be reached only from code in this cfx
 * package. Two names may resolve to the same ID, as PAPER_CODE and PRT_PAPER_CODE both take
 * PrintProperties.ID_PAPERCODE, so code that maps an ID back to one name cannot tell them apart.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.belnonex.systemwalker.outputassist.connector.PrintProperties;

/**
 * cfx属性名称の定義
 *
 *
 */
class OastAttributeTable {

	// CFXタグの属性名称の定数定義

    /** 属性名[キーワード]:NAME */
	public static final String NAME					     			= "NAME";
    /** 属性名[キーワード]:ACTION */
	public static final String ACTION						  	 	= "ACTION";
    /** 属性名[キーワード]:CREATE */
	public static final String CREATE											= "CREATE";
    /** 属性名[キーワード]:DBQUERY */
	public static final String DBQUERY											= "DBQUERY";
    /** 属性名[キーワード]:DBDIRECT */
	public static final String DBDIRECT											= "DBDIRECT";
    /** 属性名[キーワード]:SETDATA */
	public static final String SETDATA											= "SETDATA";
    /** 属性名[キーワード]:CHANGEFORM */
	public static final String CHANGEFORM									= "CHANGEFORM";
    /** 属性名[キーワード]:OUTPUT */
	public static final String OUTPUT											= "OUTPUT";
    /** 属性名[キーワード]:DELETE */
	public static final String DELETE										= "DELETE";
    /** 属性名[オブジェクト]:OAST_ATTRIBUTE */
	public static final String QUERY_ATTRIBUTE						= "OAST_ATTRIBUTE";
    /** 属性名[オブジェクト]:OAST_VALUE */
	public static final String QUERY_VALUE									= "OAST_VALUE";
    /** 属性名[オブジェクト]:1 */
	public static final int QUERY_ATTRIBUTE_NUM       = 1;
    /** 属性名[オブジェクト]:2 */
	public static final int QUERY_VALUE_NUM					  	= 2;

	// 各キーワード固有の属性

    /** 属性名:FORMNAME */
	public static final String FORMNAME									= "FORMNAME";
    /** 属性名:ASSETSDIRECTORY */
	public static final String ASSETSDIRECTORY						= "ASSETSDIRECTORY";
    /** 属性名:QRYCONFIG */
	public static final String QRYCONFIG									= "QRYCONFIG";
    /** 属性名:USER */
	public static final String USER													= "USER";
    /** 属性名:PASSWORD */
	public static final String PASSWORD											= "PASSWORD";
    /** 属性名:DATASOURCE */
	public static final String DATASOURCE								= "DATASOURCE";
    /** 属性名:REPSTRING */
	public static final String REPSTRING										= "REPSTRING";
    /** 属性名:RNECONFIG */
	public static final String RNECONFIG										= "RNECONFIG";
    /** 属性名:DBTYPE */
	public static final String DBTYPE												= "DBTYPE";
    /** 属性名:CUSER */
	public static final String CUSER                                                = "CUSER";
    /** 属性名:CUPASSWORD */
	public static final String CUPASSWORD                                    = "CUPASSWORD";
    /** 属性名:CSERVER */
	public static final String CSERVER                                               = "CSERVER";
    /** 属性名:SUSER */
	public static final String SUSER                                                  = "SUSER";
    /** 属性名:SUPASSWORD */
	public static final String SUPASSWORD                                    = "SUPASSWORD";
    /** 属性名:SSERVER */
	public static final String SSERVER                                               = "SSERVER";
    /** 属性名:CONDITION */
	public static final String CONDITION                                         = "CONDITION";
    /** 属性名:DATA */
	public static final String DATA                                                    = "DATA";
    /** 属性名:QUERY */
	public static final String QUERY                                                 = "QUERY";
    /** 属性名:DELIMITER */
	public static final String DELIMITER                                          = "DELIMITER";
    /** 属性名:TAB */
	public static final String TAB                                                       = "TAB";
    /** 属性名:SPACE */
	public static final String SPACE                                                  = "SPACE";
    /** 属性名:METHOD */
	public static final String METHOD                                              = "METHOD";
    /** 属性名:1 */
	public static final int ID_METHOD						                     = PrintProperties.ID_OUTPUTMODE;
    /** 属性名:DIRECT_METHOD */
	public static final String DIRECT_METHOD						          = "DIRECT_METHOD";
    /** 属性名:2 */
	public static final int ID_DIRECT_METHOD						      = PrintProperties.ID_DIRECTMETHOD;
    /** 属性名:VISUALDIRECTORY */
	public static final String VISUALDIRECTORY                            = "VISUALDIRECTORY";
    /** 属性名:3 */
	public static final int ID_VISUALDIRECTORY						      = PrintProperties.ID_VISUALDIR;
    /** 属性名:TITLE */
	public static final String TITLE                                                = "TITLE";
    /** 属性名:4 */
	public static final int ID_TITLE						                             = PrintProperties.ID_TITLE;
    /** 属性名:COMMENT */
	public static final String COMMENT                                           = "COMMENT";
    /** 属性名:5 */
	public static final int ID_COMMENT						                     = PrintProperties.ID_COMMENT;
    /** 属性名:START_PAGE */
	public static final String START_PAGE                                     = "START_PAGE";
    /** 属性名:6 */
	public static final int ID_START_PAGE						                = PrintProperties.ID_STARTPAGE;
    /** 属性名:END_PAGE */
	public static final String END_PAGE                                             = "END_PAGE";
    /** 属性名:7 */
	public static final int ID_END_PAGE						                    = PrintProperties.ID_ENDPAGE;
    /** 属性名:SETREPLACE */
	public static final String SETREPLACE                                        = "SETREPLACE";
    /** 属性名:8 */
	public static final int ID_SETREPLACE						               = PrintProperties.ID_REPLACESTRING;
    /** 属性名:OUTPUT_SCALE */
	public static final String OUTPUT_SCALE                                       = "OUTPUT_SCALE";
    /** 属性名:9 */
	public static final int ID_OUTPUT_SCALE						  	   		= PrintProperties.ID_OUTPUTSCALE;
    /** 属性名:START_POSITION_GRIDUNIT */
	public static final String START_POSITION_GRIDUNIT                = "START_POSITION_GRIDUNIT";
    /** 属性名:10 */
	public static final int ID_START_POSITION_GRIDUNIT			  	 			= PrintProperties.ID_STARTPOSITIONGRIDUNIT;
    /** 属性名:START_POSITION_X */
	public static final String START_POSITION_X                          		= "START_POSITION_X";
    /** 属性名:11 */
	public static final int ID_START_POSITION_X						 		= PrintProperties.ID_STARTPOSITIONX;
    /** 属性名:START_POSITION_Y */
	public static final String START_POSITION_Y                          = "START_POSITION_Y";
    /** 属性名:12 */
	public static final int ID_START_POSITION_Y						          = PrintProperties.ID_STARTPOSITIONY;
    /** 属性名:LF_CODE */
	public static final String LF_CODE                                                  = "LF_CODE";
    /** 属性名:13 */
	public static final int ID_LF_CODE                                                   = PrintProperties.ID_LFCODE;
    /** 属性名:FF_CODE */
	public static final String FF_CODE                                                  = "FF_CODE";
    /** 属性名:14 */
	public static final int ID_FF_CODE                                                   = PrintProperties.ID_FFCODE;
    /** 属性名:BARCODE_DATA */
	public static final String BARCODE_DATA                                    = "BARCODE_DATA";
    /** 属性名:15 */
	public static final int ID_BARCODE_DATA						  	      = PrintProperties.ID_BARCODEDATA;
    /** 属性名:NO_DATA */
	public static final String NO_DATA                                                  = "NO_DATA";
    /** 属性名:16 */
	public static final int ID_NO_DATA                                                  = PrintProperties.ID_NODATA;
    /** 属性名:PAPER_CODE */
	public static final String PAPER_CODE                                            = "PAPER_CODE";
    /** 属性名:17 */
	public static final int ID_PAPER_CODE                                            = PrintProperties.ID_PAPERCODE;
    /** 属性名:JEF_MODE */
	public static final String JEF_MODE                                                    = "JEF_MODE";
    /** 属性名:18 */
	public static final int ID_JEF_MODE                                                    = PrintProperties.ID_JEFMODE;
    /** 属性名:CM_VISUAL_FILE */
	public static final String CM_VISUAL_FILE                                        = "CM_VISUAL_FILE";
    /** 属性名:19 */
	public static final int ID_CM_VISUAL_FILE                                       = PrintProperties.ID_CMVISUALFILE;
    /** 属性名:LABELDATA */
	public static final String LABELDATA                                                    = "LABELDATA";
    /** 属性名:20 */
	public static final int ID_LABELDATA						            = PrintProperties.ID_LABELDATA;
    /** 属性名:USERID */
	public static final String USERID                                                              = "USERID";
    /** 属性名:21 */
	public static final int ID_USERID                                             = PrintProperties.ID_USERID;
    /** 属性名:MAPFONTFILE */
	public static final String MAPFONTFILE                                              = "MAPFONTFILE";
    /** 属性名:23 */
	public static final int ID_MAPFONTFILE						             = PrintProperties.ID_MAPFONTFILE;
    /** 属性名:BCODADJUST */
	public static final String BCODADJUST				           			= "BCODADJUST";
    /** 属性名:24 */
	public static final int ID_BCODADJUST			                   = PrintProperties.ID_BCODADJUST;
    /** 属性名:PRINTENVFILE */
	public static final String PRINTENVFILE                                           = "PRINTENVFILE";
    /** 属性名:25 */
	public static final int ID_PRINTENVFILE						      = PrintProperties.ID_PRINTENVFILE;
    /** 属性名:PRINTER */
	public static final String PRINTER                                                       = "PRINTER";
    /** 属性名:65537 */
	public static final int ID_PRINTER						                = PrintProperties.ID_PRINTER;
    /** 属性名:PRT_BIN */
	public static final String PRT_BIN                                                     = "PRT_BIN";
    /** 属性名:65538 */
	public static final int ID_PRT_BIN						                      = PrintProperties.ID_PRINTBIN;
    /** 属性名:PRT_BINNAME */
	public static final String PRT_BINNAME                                         = "PRT_BINNAME";
    /** 属性名:65539 */
	public static final int ID_PRT_BINNAME						         = PrintProperties.ID_PRINTBINNAME;
    /** 属性名:PRT_ITEM_BIN */
	public static final String PRT_ITEM_BIN                                         = "PRT_ITEM_BIN";
    /** 属性名:65540 */
	public static final int ID_PRT_ITEM_BIN						         = PrintProperties.ID_ITEMPRINTBIN;
    /** 属性名:PRT_COPYNUMBER */
	public static final String PRT_COPYNUMBER	        				   		= "PRT_COPYNUMBER";
    /** 属性名:65541 */
	public static final int ID_PRT_COPYNUMBER					  			= PrintProperties.ID_COPYNUMBER;
    /** 属性名:PRT_COPYCOLLATE */
	public static final String PRT_COPYCOLLATE	    					 			 	= "PRT_COPYCOLLATE";
    /** 属性名:65542 */
	public static final int ID_PRT_COPYCOLLATE					 		 = PrintProperties.ID_COPYNUMBERCOLLATE;
    /** 属性名:PRT_SIDE */
	public static final String PRT_SIDE                                                = "PRT_SIDE";
    /** 属性名:65543 */
	public static final int ID_PRT_SIDE						                = PrintProperties.ID_PRINTSIDE;
    /** 属性名:PRT_ITEM_SIDE */
	public static final String PRT_ITEM_SIDE                                       = "PRT_ITEM_SIDE";
    /** 属性名:65544 */
	public static final int ID_PRT_ITEM_SIDE						           = PrintProperties.ID_ITEMPRINTSIDE;
    /** 属性名:PRT_DEVNAME */
	public static final String PRT_DEVNAME                                         = "PRT_DEVNAME";
    /** 属性名:65545 */
	public static final int ID_PRT_DEVNAME						            = PrintProperties.ID_PRTDEVNAME;
    /** 属性名:PRT_PAPER_CODE */
	public static final String PRT_PAPER_CODE                                         = "PRT_PAPER_CODE";
    /** 属性名:17 */
	public static final int ID_PRT_PAPER_CODE                                        = PrintProperties.ID_PAPERCODE;
    /** 属性名:LIST_DRVNAME */
	public static final String LIST_DRVNAME                                    = "LIST_DRVNAME";
    /** 属性名:131073 */
	public static final int ID_LIST_DRVNAME	                                = PrintProperties.ID_LW_DRVNAME;
    /** 属性名:LIST_AUTHOR */
	public static final String LIST_AUTHOR                                    = "LIST_AUTHOR";
    /** 属性名:131074 */
	public static final int ID_LIST_AUTHOR	                                = PrintProperties.ID_LW_MAKER;
    /** 属性名:LIST_GENERATEDAY */
	public static final String LIST_GENERATEDAY                         = "LIST_GENERATEDAY";
    /** 属性名:131075 */
	public static final int ID_LIST_GENERATEDAY	                 = PrintProperties.ID_LW_GENERATEDAY;
    /** 属性名:LIST_GENERATETIME */
	public static final String LIST_GENERATETIME                   = "LIST_GENERATETIME";
    /** 属性名:131076 */
	public static final int ID_LIST_GENERATETIME 	            = PrintProperties.ID_LW_GENERATETIME;
    /** 属性名:LIST_DIRECTORY */
	public static final String LIST_DIRECTORY                         = "LIST_DIRECTORY";
    /** 属性名:131077 */
	public static final int ID_LIST_DIRECTORY	                 = PrintProperties.ID_LW_KEEPDIR;
    /** 属性名:LIST_NOTE1 */
	public static final String LIST_NOTE1                                    = "LIST_NOTE1";
    /** 属性名:131078 */
	public static final int ID_LIST_NOTE1	                                = PrintProperties.ID_LW_NOTE1;
    /** 属性名:LIST_NOTE2 */
	public static final String LIST_NOTE2                                    = "LIST_NOTE2";
    /** 属性名:131079 */
	public static final int ID_LIST_NOTE2	                                = PrintProperties.ID_LW_NOTE2;
    /** 属性名:LIST_NOTE3 */
	public static final String LIST_NOTE3                                    = "LIST_NOTE3";
    /** 属性名:131080 */
	public static final int ID_LIST_NOTE3	                                = PrintProperties.ID_LW_NOTE3;
    /** 属性名:LIST_NOTE4 */
	public static final String LIST_NOTE4                                    = "LIST_NOTE4";
    /** 属性名:131081 */
	public static final int ID_LIST_NOTE4	                                = PrintProperties.ID_LW_NOTE4;
    /** 属性名:LIST_TERM */
	public static final String LIST_TERM                                        = "LIST_TERM";
    /** 属性名:131082 */
	public static final int ID_LIST_TERM	                                = PrintProperties.ID_LW_TERM;
    /** 属性名:LIST_DEL_TYPE */
	public static final String LIST_DEL_TYPE                              = "LIST_DEL_TYPE";
    /** 属性名:131083 */
	public static final int ID_LIST_DEL_TYPE		                 = PrintProperties.ID_LW_DELTYPE;
    /** 属性名:LIST_SEARCH */
	public static final String LIST_SEARCH                                = "LIST_SEARCH";
    /** 属性名:131084 */
	public static final int ID_LIST_SEARCH	                            = PrintProperties.ID_LW_SEARCH;
    /** 属性名:LIST_MAIL */
	public static final String LIST_MAIL                                     = "LIST_MAIL";
    /** 属性名:131085 */
	public static final int ID_LIST_MAIL	                                = PrintProperties.ID_LW_MAIL;
    /** 属性名:LIST_MAIL_RCV */
	public static final String LIST_MAIL_RCV                          = "LIST_MAIL_RCV";
    /** 属性名:131086 */
	public static final int ID_LIST_MAIL_RCV	                       = PrintProperties.ID_LW_MAILRCV;
    /** 属性名:LIST_FAX_SEND */
	public static final String LIST_FAX_SEND                          = "LIST_FAX_SEND";
    /** 属性名:131087 */
	public static final int ID_LIST_FAX_SEND	                     = PrintProperties.ID_LW_FAXSEND;
    /** 属性名:LIST_FAX_RCV */
	public static final String LIST_FAX_RCV                            = "LIST_FAX_RCV";
    /** 属性名:131088 */
	public static final int ID_LIST_FAX_RCV	                      = PrintProperties.ID_LW_FAXRCV;
    /** 属性名:LIST_FAX_RCV_FILE */
	public static final String LIST_FAX_RCV_FILE                = "LIST_FAX_RCV_FILE";
    /** 属性名:131089 */
	public static final int ID_LIST_FAX_RCV_FILE                 = PrintProperties.ID_LW_FAXRCVFILE;
    /** 属性名:LIST_FAX_SUBJECT */
	public static final String LIST_FAX_SUBJECT                  = "LIST_FAX_SUBJECT";
    /** 属性名:131090 */
	public static final int ID_LIST_FAX_SUBJECT                  = PrintProperties.ID_LW_FAXSUBJECT;
    /** 属性名:LIST_FAX_COMMENT */
	public static final String LIST_FAX_COMMENT                = "LIST_FAX_COMMENT";
    /** 属性名:131091 */
	public static final int ID_LIST_FAX_COMMENT	              = PrintProperties.ID_LW_FAXCOMMENT;
    /** 属性名:LIST_PRINT_FOLDER */
	public static final String LIST_PRINT_FOLDER                = "LIST_PRINT_FOLDER";
    /** 属性名:131092 */
	public static final int ID_LIST_PRINT_FOLDER		         = PrintProperties.ID_LW_PRINTFOLDER;
    /** 属性名:LIST_LC_PRINTER_TERM_ADD */
	public static final String LIST_LC_PRINTER_TERM_ADD                = "LIST_LC_PRINTER_TERM_ADD";
    /** 属性名:131093 */
	public static final int ID_LIST_LC_PRINTER_TERM_ADD 	      = PrintProperties.ID_LW_LCPRINTERTERMADD;
    /** 属性名:LIST_LC_PRINTER_PRT_NAME */
	public static final String LIST_LC_PRINTER_PRT_NAME = "LIST_LC_PRINTER_PRT_NAME";
    /** 属性名:131094 */
	public static final int ID_LIST_LC_PRINTER_PRT_NAME		 = PrintProperties.ID_LW_LCPRINTERPRTNAME;
    /** 属性名:LIST_LC_PRINTER_PRT_PORT */
	public static final String LIST_LC_PRINTER_PRT_PORT                = "LIST_LC_PRINTER_PRT_PORT";
    /** 属性名:131095 */
	public static final int ID_LIST_LC_PRINTER_PRT_PORT	        = PrintProperties.ID_LW_LCPRINTERPRTPORT;
    /** 属性名:LIST_PRINT_SIDE */
	public static final String LIST_PRINT_SIDE             = "LIST_PRINT_SIDE";
    /** 属性名:131096 */
	public static final int ID_LIST_PRINT_SIDE		         = PrintProperties.ID_LW_PRINTSIDE;
    /** 属性名:LIST_ITEM_SIDE */
	public static final String LIST_ITEM_SIDE                      = "LIST_ITEM_SIDE";
    /** 属性名:131097 */
	public static final int ID_LIST_ITEM_SIDE	                 = PrintProperties.ID_LW_ITEMPRINTSIDE;
    /** 属性名:LIST_COPYNUMBER */
	public static final String LIST_COPYNUMBER                 = "LIST_COPYNUMBER";
    /** 属性名:131098 */
	public static final int ID_LIST_COPYNUMBER			  = PrintProperties.ID_LW_COPYNUMBER;
    /** 属性名:LIST_COPYCOLLATE */
	public static final String LIST_COPYCOLLATE           = "LIST_COPYCOLLATE";
     /** 属性名:131099 */
	public static final int ID_LIST_COPYCOLLATE			  = PrintProperties.ID_LW_COPYNUMBERCOLLATE;
    /** 属性名:LIST_PRINT_BIN */
	public static final String LIST_PRINT_BIN                     = "LIST_PRINT_BIN";
    /** 属性名:131100 */
	public static final int ID_LIST_PRINT_BIN			    = PrintProperties.ID_LW_PRINTBIN;
    /** 属性名:LIST_PRINT_BINNAME */
	public static final String LIST_PRINT_BINNAME             = "LIST_PRINT_BINNAME";
    /** 属性名:131101 */
	public static final int ID_LIST_PRINT_BINNAME		= PrintProperties.ID_LW_PRINTBINNAME;
    /** 属性名:LIST_PAPER_CHG_MSG */
	public static final String LIST_PAPER_CHG_MSG             = "LIST_PAPER_CHG_MSG";
    /** 属性名:131102 */
	public static final int ID_LIST_PAPER_CHG_MSG        = PrintProperties.ID_LW_PAPERCHGMSG;
    /** 属性名:LIST_STREAMENVFILE */
	public static final String LIST_STREAMENVFILE             = "LIST_STREAMENVFILE";
    /** 属性名:131103 */
	public static final int ID_LIST_STREAMENVFILE               = PrintProperties.ID_LW_STREAMENVFILE;
    /** 属性名:PDF_KEEPFILE */
	public static final String PDF_KEEPFILE                          = "PDF_KEEPFILE";
    /** 属性名:196609 */
	public static final int ID_PDF_KEEPFILE                          = PrintProperties.ID_KEEPPDF;
    /** 属性名:PDF_SUBTITLE */
	public static final String PDF_SUBTITLE                          = "PDF_SUBTITLE";
    /** 属性名:196610 */
	public static final int ID_PDF_SUBTITLE                          = PrintProperties.ID_PDF_SUBTITLE;
    /** 属性名:PDF_AUTHOR */
	public static final String PDF_AUTHOR                             = "PDF_AUTHOR";
    /** 属性名:196611 */
	public static final int ID_PDF_AUTHOR                               = PrintProperties.ID_PDF_AUTHOR;
    /** 属性名:PDF_PRINT */
	public static final String PDF_PRINT                                    = "PDF_PRINT";
    /** 属性名:196612 */
	public static final int ID_PDF_PRINT                                     = PrintProperties.ID_PDF_PRINT;
    /** 属性名:PDF_MODIFY */
	public static final String PDF_MODIFY                                  = "PDF_MODIFY";
    /** 属性名:196613 */
	public static final int ID_PDF_MODIFY                               = PrintProperties.ID_PDF_MODIFY;
    /** 属性名:PDF_SELECT */
	public static final String PDF_SELECT                                  = "PDF_SELECT";
    /** 属性名:196614 */
	public static final int ID_PDF_SELECT                                  = PrintProperties.ID_PDF_SELECT;
    /** 属性名:PDF_ANNOTATE */
	public static final String PDF_ANNOTATE                                = "PDF_ANNOTATE";
    /** 属性名:196615 */
	public static final int ID_PDF_ANNOTATE                         = PrintProperties.ID_PDF_ANNOTATE;
    /** 属性名:PDF_PWD */
	public static final String PDF_PWD                                           = "PDF_PWD";
    /** 属性名:196616 */
	public static final int ID_PDF_PWD                                            = PrintProperties.ID_PDF_PWD;
    /** 属性名:PDF_SECU_PWD */
	public static final String PDF_SECU_PWD                               = "PDF_SECU_PWD";
    /** 属性名:196617 */
	public static final int ID_PDF_SECU_PWD                             = PrintProperties.ID_PDF_SECUPWD;
    /** 属性名:PDF_EMBED */
	public static final String PDF_EMBED                                      = "PDF_EMBED";
    /** 属性名:196618 */
	public static final int ID_PDF_EMBED                                 = PrintProperties.ID_PDF_EMBED;
    /** 属性名:PDF_EMBED_REFERENCE */
	public static final String PDF_EMBED_REFERENCE         = "PDF_EMBED_REFERENCE";
    /** 属性名:196619 */
	public static final int ID_PDF_EMBED_REFERENCE  = PrintProperties.ID_PDF_EMBEDREFERENCE;
    /** 属性名:PDF_JPEG_QUALITY */
	public static final String PDF_JPEG_QUALITY                   = "PDF_JPEG_QUALITY";
    /** 属性名:196620 */
	public static final int ID_PDF_JPEG_QUALITY             = PrintProperties.ID_PDF_JPEGQUALITY;
    /** 属性名:PDF_EMBED_FILE */
	public static final String PDF_EMBED_FILE                        = "PDF_EMBED_FILE";
    /** 属性名:196621 */
	public static final int ID_PDF_EMBED_FILE                   = PrintProperties.ID_PDF_EMBEDFILE;
    /** 属性名:PDF_AUTO_PRINT */
	public static final String PDF_AUTO_PRINT                     = "PDF_AUTO_PRINT";
    /** 属性名:196622 */
	public static final int ID_PDF_AUTO_PRINT                = PrintProperties.ID_PDF_AUTOPRINT;
    /** 属性名:PDF_HIDE_TOOLBAR */
	public static final String PDF_HIDE_TOOLBAR             = "PDF_HIDE_TOOLBAR";
    /** 属性名:196623 */
	public static final int ID_PDF_HIDE_TOOLBAR               = PrintProperties.ID_PDF_HIDETOOLBAR;
    /** 属性名:PDF_HIDE_MENUBAR */
	public static final String PDF_HIDE_MENUBAR             = "PDF_HIDE_MENUBAR";
    /** 属性名:196624 */
	public static final int ID_PDF_HIDE_MENUBAR                = PrintProperties.ID_PDF_HIDEMENUBAR;
    /** 属性名:PDF_FULLSCREEN */
	public static final String PDF_FULLSCREEN                    = "PDF_FULLSCREEN";
    /** 属性名:196625 */
	public static final int ID_PDF_FULLSCREEN                      = PrintProperties.ID_PDF_FULLSCREEN;
    /** 属性名:PDF_BOOKMARK */
	public static final String PDF_BOOKMARK                         = "PDF_BOOKMARK";
    /** 属性名:196626 */
	public static final int ID_PDF_BOOKMARK                            = PrintProperties.ID_PDF_BOOKMARK;
    /** 属性名:PDF_BOOKMARK_ITEM */
	public static final String PDF_BOOKMARK_ITEM                      = "PDF_BOOKMARK_ITEM";
    /** 属性名:196627 */
	public static final int ID_PDF_BOOKMARK_ITEM                = PrintProperties.ID_PDF_BOOKMARKITEM;
    /** 属性名:PDF_DOC_ENV_FILE */
	public static final String PDF_DOC_ENV_FILE                     = "PDF_DOC_ENV_FILE";
    /** 属性名:196628 */
	public static final int ID_PDF_DOC_ENV_FILE                = PrintProperties.ID_PDF_DOCENVFILE;
    /** 属性名:PDF_LIMIT */
	public static final String PDF_LIMIT                    = "PDF_LIMIT";
    /** 属性名:196629 */
	public static final int ID_PDF_LIMIT              = PrintProperties.ID_PDF_LIMIT;
    /** 属性名:FAX_DRVNAME */
	public static final String FAX_DRVNAME         	= "FAX_DRVNAME";
    /** 属性名:262145 */
	public static final int ID_FAX_DRVNAME              = PrintProperties.ID_FAX_DRVNAME;
    /** 属性名:FAX_SEND */
	public static final String FAX_SEND         	= "FAX_SEND";
    /** 属性名:262146 */
	public static final int ID_FAX_SEND		     = PrintProperties.ID_FAX_SEND;
    /** 属性名:FAX_RCV */
	public static final String FAX_RCV         	= "FAX_RCV";
    /** 属性名:262147 */
	public static final int ID_FAX_RCV                     = PrintProperties.ID_FAX_RCV;
    /** 属性名:FAX_RCV_FILE */
	public static final String FAX_RCV_FILE     	= "FAX_RCV_FILE";
    /** 属性名:262148 */
	public static final int ID_FAX_RCV_FILE		       = PrintProperties.ID_FAX_RCVFILE;
    /** 属性名:FAX_SUBJECT */
	public static final String FAX_SUBJECT	        = "FAX_SUBJECT";
    /** 属性名:262149 */
	public static final int ID_FAX_SUBJECT	               = PrintProperties.ID_FAX_SUBJECT;
    /** 属性名:FAX_COMMENT */
	public static final String FAX_COMMENT	        = "FAX_COMMENT";
    /** 属性名:262150 */
	public static final int ID_FAX_COMMENT	      = PrintProperties.ID_FAX_COMMENT;
    /** 属性名:PRT_MODE */
	public static final String PRT_MODE                = "PRT_MODE";
    /** 属性名:327681 */
	public static final int ID_PRT_MODE              = PrintProperties.ID_PRTMODE;
    /** 属性名:JOB_H_RESUME */
	public static final String JOB_H_RESUME                = "JOB_H_RESUME";
    /** 属性名:327682 */
	public static final int ID_JOB_H_RESUME              = PrintProperties.ID_JOBHRESUME;
    /** 属性名:JOB_PRIORITY */
	public static final String JOB_PRIORITY                = "JOB_PRIORITY";
    /** 属性名:327683 */
	public static final int ID_JOB_PRIORITY               = PrintProperties.ID_JOBPRIORITY;
    /** 属性名:JOB_INFORM */
	public static final String JOB_INFORM                = "JOB_INFORM";
    /** 属性名:327684 */
	public static final int ID_JOB_INFORM             = PrintProperties.ID_INFORM;
    /** 属性名:JOB_BANNER */
	public static final String JOB_BANNER                = "JOB_BANNER";
    /** 属性名:327685 */
	public static final int ID_JOB_BANNER            = PrintProperties.ID_JOBBANNER;
    /** 属性名:JOB_WAIT */
	public static final String JOB_WAIT                = "JOB_WAIT";
    /** 属性名:327686 */
	public static final int ID_JOB_WAIT            		= PrintProperties.ID_JOBWAIT;
    /** 属性名:JOB_PAPER_CODE */
	public static final String JOB_PAPER_CODE                  = "JOB_PAPER_CODE";
    /** 属性名:327687 */
	public static final int ID_JOB_PAPER_CODE              = PrintProperties.ID_JOBPAPERCODE;
    /** 属性名:JOB_RMSGHOST */
	public static final String JOB_RMSGHOST           = "JOB_RMSGHOST";
    /** 属性名:327688 */
	public static final int ID_JOB_RMSGHOST       = PrintProperties.ID_JOBRMSGHOST;
    /** 属性名:REMOTE_MODE */
	public static final String REMOTE_MODE       = "REMOTE_MODE";
    /** 属性名:458768 */
	public static final int ID_REMOTE_MODE       = PrintProperties.ID_REMOTEMODE;
    /** 属性名:RMT_HOST */
	public static final String RMT_HOST                    = "RMT_HOST";
    /** 属性名:458753 */
	public static final int ID_RMT_HOST                  = PrintProperties.ID_HOST;
    /** 属性名:RMT_COMPRESS_RESOURCE */
	public static final String RMT_COMPRESS_RESOURCE    = "RMT_COMPRESS_RESOURCE";
    /** 属性名:458754 */
	public static final int ID_RMT_COMPRESS_RESOURCE         = PrintProperties.ID_COMPRESSRESOURCE;
    /** 属性名:RMT_SEND_RESOURCE */
	public static final String RMT_SEND_RESOURCE       = "RMT_SEND_RESOURCE";
    /** 属性名:458755 */
	public static final int ID_RMT_SEND_RESOURCE            = PrintProperties.ID_SENDRESOURCE;
    /** 属性名:RMT_UPDATE_RESOURCE */
	public static final String RMT_UPDATE_RESOURCE     = "RMT_UPDATE_RESOURCE";
    /** 属性名:458756 */
	public static final int ID_RMT_UPDATE_RESOURCE      = PrintProperties.ID_UPDATERESOURCE;
    /** 属性名:RMT_REMOTE_DIRECTORY */
	public static final String RMT_REMOTE_DIRECTORY    = "RMT_REMOTE_DIRECTORY";
    /** 属性名:458757 */
	public static final int ID_RMT_REMOTE_DIRECTORY   = PrintProperties.ID_REMOTEDIRECTORY;
    /** 属性名:RMT_LC_VISUAL_FILE */
	public static final String RMT_LC_VISUAL_FILE      = "RMT_LC_VISUAL_FILE";
    /** 属性名:458759 */
	public static final int ID_RMT_LC_VISUAL_FILE 	= PrintProperties.ID_LCVISUALFILE;
    /** 属性名:RMT_LC_FAX_RCV_FILE */
	public static final String RMT_LC_FAX_RCV_FILE = "RMT_LC_FAX_RCV_FILE";
    /** 属性名:458761 */
	public static final int ID_RMT_LC_FAX_RCV_FILE = PrintProperties.ID_LCFAXRCVFILE;
    /** 属性名:RMT_LC_LIST_FAX_RCV_FILE */
	public static final String RMT_LC_LIST_FAX_RCV_FILE = "RMT_LC_LIST_FAX_RCV_FILE";
    /** 属性名:458760 */
	public static final int ID_RMT_LC_LIST_FAX_RCV_FILE = PrintProperties.ID_LCLWFAXRCVFILE;
    /** 属性名:RMT_LC_VISUAL_DIR */
	public static final String RMT_LC_VISUAL_DIR = "RMT_LC_VISUAL_DIR";
    /** 属性名:458763 */
	public static final int ID_RMT_LC_VISUAL_DIR = PrintProperties.ID_LCVISUALDIR;
    /** 属性名:RMT_VISUAL_FILES_FILE */
	public static final String RMT_VISUAL_FILES_FILE = "RMT_VISUAL_FILES_FILE";
    /** 属性名:458762 */
	public static final int ID_RMT_VISUAL_FILES_FILE = PrintProperties.ID_VISUALFILESFILE;

    /** 属性名:RMT_LC_FILE */
	public static final String RMT_LC_FILE = "RMT_LC_FILE";
    /** 属性名:458764 */
	public static final int ID_RMT_LC_FILE = PrintProperties.ID_LCFILE;
    /** 属性名:RMT_LC_BIN_FILE */
	public static final String RMT_LC_BIN_FILE = "RMT_LC_BIN_FILE";
    /** 属性名:458765 */
	public static final int ID_RMT_LC_BIN_FILE = PrintProperties.ID_LCBINFILE;
    /** 属性名:RMT_RETURN_PDF_PATH */
	public static final String RMT_RETURN_PDF_PATH = "RMT_RETURN_PDF_PATH";
    /** 属性名:458766 */
	public static final int ID_RMT_RETURN_PDF_PATH = PrintProperties.ID_RETURNPDFPATH;
    /** 属性名:RMT_RETURN_OWF_PATH */
	public static final String RMT_RETURN_OWF_PATH = "RMT_RETURN_OWF_PATH";
    /** 属性名:458767 */
	public static final int ID_RMT_RETURN_OWF_PATH = PrintProperties.ID_RETURNOWFPATH;

    /** 属性名:RMT_RETURN_XLSX_PATH */
	public static final String RMT_RETURN_XLSX_PATH = "RMT_RETURN_XLSX_PATH";
    /** 属性名:458770 */
	public static final int ID_RMT_RETURN_XLSX_PATH = PrintProperties.ID_RETURNXLSXPATH;

    /** 属性名:RMT_REMOTE_OPTION */
	public static final String RMT_REMOTE_OPTION = "RMT_REMOTE_OPTION";
    /** 属性名:458758 */
	public static final int ID_RMT_REMOTE_OPTION = PrintProperties.ID_REMOTEOPTION;
    /** 属性名:RMT_ENCRYPT_PARAMETER */
	public static final String RMT_ENCRYPT_PARAMETER = "RMT_ENCRYPT_PARAMETER";
    /** 属性名:458769 */
	public static final int ID_RMT_ENCRYPT_PARAMETER = PrintProperties.ID_ENCRYPTPARAMETER;

    /** 属性名:OWF_KEEPFILE */
	public static final String OWF_KEEPFILE = "OWF_KEEPFILE";
    /** 属性名:524289 */
	public static final int ID_OWF_KEEPFILE = PrintProperties.ID_KEEPOWF;
    /** 属性名:OWF_DESTINATION */
	public static final String OWF_DESTINATION = "OWF_DESTINATION";
    /** 属性名:524290 */
	public static final int ID_OWF_DESTINATION = PrintProperties.ID_OWF_DESTINATION;
    /** 属性名:OWF_LC_VISUAL_FILE */
	public static final String OWF_LC_VISUAL_FILE = "OWF_LC_VISUAL_FILE";
    /** 属性名:524291 */
	public static final int ID_OWF_LC_VISUAL_FILE = PrintProperties.ID_OWF_LCVISUALFILE;
    /** 属性名:OWF_PREVIEW_RATE */
	public static final String OWF_PREVIEW_RATE = "OWF_PREVIEW_RATE";
    /** 属性名:524292 */
	public static final int ID_OWF_PREVIEW_RATE = PrintProperties.ID_OWF_PREVIEWRATE;
    /** 属性名:OWF_WORK_DIRECTORY */
	public static final String OWF_WORK_DIRECTORY = "OWF_WORK_DIRECTORY";
    /** 属性名:524293 */
	public static final int ID_OWF_WORK_DIRECTORY = PrintProperties.ID_OWF_WORKDIRECTRY;
    /** 属性名:OWF_OPEN_PRT_DLG */
	public static final String OWF_OPEN_PRT_DLG = "OWF_OPEN_PRT_DLG";
    /** 属性名:524294 */
	public static final int ID_OWF_OPEN_PRT_DLG = PrintProperties.ID_OWF_OPENPRTDLG;
    /** 属性名:OWF_PRT_PREVENTION */
	public static final String OWF_PRT_PREVENTION = "OWF_PRT_PREVENTION";
    /** 属性名:524295 */
	public static final int ID_OWF_PRT_PREVENTION = PrintProperties.ID_OWF_PRTPREVENTION;
    /** 属性名:OWF_EMBED */
	public static final String OWF_EMBED = "OWF_EMBED";
    /** 属性名:524296 */
	public static final int ID_OWF_EMBED = PrintProperties.ID_OWF_EMBED;
    /** 属性名:OWF_REG_FONT */
	public static final String OWF_REG_FONT = "OWF_REG_FONT";
    /** 属性名:524297 */
	public static final int ID_OWF_REG_FONT = PrintProperties.ID_OWF_REGFONT;
    /** 属性名:OWF_PRT_CLOSE */
	public static final String OWF_PRT_CLOSE = "OWF_PRT_CLOSE";
    /** 属性名:524298 */
	public static final int ID_OWF_PRT_CLOSE = PrintProperties.ID_OWF_PRTCLOSE;

    /** 属性名:XLSX_KEEPFILE */
	public static final String XLSX_KEEPFILE = "XLSX_KEEPFILE";
    /** 属性名:1048577 */
	public static final int ID_XLSX_KEEPFILE = PrintProperties.ID_KEEPXLSX;

	/**
	 * Attribute name for the XLSX document environment file. The string is the exact spelling a
	 * tag attribute must have. If it appears in the supported list given to
	 * OastCfxUtil.unsupportCheck, the match is a case-sensitive String.equals, so
	 * "xlsx_doc_env_file" would be rejected. If it appears in the list given to setParamsToQuery,
	 * this spelling is what lands in the OAST_ATTRIBUTE column of each row.
	 */
	public static final String XLSX_DOC_ENV_FILE = "XLSX_DOC_ENV_FILE";
	/**
	 * ID paired with XLSX_DOC_ENV_FILE. Its number comes from PrintProperties.ID_XLSX_DOCENVFILE,
	 * so any change to the value belongs in PrintProperties, not here. The PrintProperties field
	 * drops the underscore between DOC, ENV and FILE, so the two names do not match letter for
	 * letter when searching for one from the other. Renaming either constant here must keep the
	 * name and ID pair side by side, as every entry from METHOD onward does.
	 */
	public static final int ID_XLSX_DOC_ENV_FILE = PrintProperties.ID_XLSX_DOCENVFILE;

	/**
	 * Attribute name for the XLSX output form. The same rules hold as for the other names: the
	 * string must match a tag attribute exactly under String.equals when it is used in
	 * unsupportCheck. It is also copied verbatim as the attribute column value by
	 * setParamsToQuery, so readers of that query depend on this exact text.
	 */
	public static final String XLSX_OUTPUT_FORM = "XLSX_OUTPUT_FORM";
	/**
	 * ID for XLSX_OUTPUT_FORM, taken from PrintProperties.ID_XLSX_OUTPUTFORM, whose name drops the
	 * underscore between OUTPUT and FORM. The number itself is defined only in PrintProperties.
	 */
	public static final int ID_XLSX_OUTPUT_FORM = PrintProperties.ID_XLSX_OUTPUTFORM;

	/**
	 * Attribute name EXECBUFFER. It is the last name in the table and, unlike most entries,
	 * carries no prefix group such as PDF_, LIST_, RMT_ or OWF_. It follows the same
	 * exact-spelling rule under String.equals as every other name.
	 */
	public static final String EXECBUFFER = "EXECBUFFER";
	/**
	 * ID for EXECBUFFER. Here the constant name matches its PrintProperties source field
	 * ID_EXECBUFFER exactly. The value is still defined only in PrintProperties.
	 */
	public static final int ID_EXECBUFFER = PrintProperties.ID_EXECBUFFER;

}
