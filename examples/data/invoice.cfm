<!--- Sample page: a form created, two records set, OUTPUT to a PDF file --->
<cfx_OastConnect ACTION="CREATE" NAME="invoice" FORMNAME="INVOICE">
<cfx_OastConnect ACTION="SETDATA" QUERY="invoice" DATA="INV-1,Tokyo,100">
<cfx_OastConnect ACTION="SETDATA" QUERY="invoice" DATA="INV-2,Osaka,50">
<cfx_OastConnect ACTION="OUTPUT" QUERY="invoice" METHOD="PDF" PDF_KEEPFILE="/tmp/oa/out/cfx-invoice.pdf">
