<!--- Sample page: every row of a query printed through a form --->
<cfquery name="orders" columns="NO,BRANCH,AMOUNT">
1,Tokyo,120
2,Osaka,80
</cfquery>
<cfx_OastOutputQuery QUERY="orders" FORMNAME="ORDERS" DELIMITER="TAB" METHOD="PDF" PDF_KEEPFILE="/tmp/oa/out/cfx-orders.pdf">
