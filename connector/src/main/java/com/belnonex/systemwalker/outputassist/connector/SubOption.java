/*
 * Decides once, in the constructor, which output route a print job takes, based on its properties.
 * It records that route in fields the getters expose. The checks run in a fixed priority: explicit
 * output mode, then host, then logical destination, then direct method bits. The first check that
 * applies wins.
 */
package com.belnonex.systemwalker.outputassist.connector;

class SubOption {

	private int innerout = 0;
	private boolean isremote = false;
	private boolean isowfout = false;
	private boolean islm = false;
	
	protected static final int OUT_FT = 1;
	protected static final int OUT_C_IF = 2;
	protected static final int OUT_OWF = 3;
	protected static final int PRODUCT_CONNECTOR = 1;
	protected SubOption(PrintProperties prop) throws ConnectorException {
       if (prop == null) {
       		throw new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL,"PrintProperties is null.");
       }
       // An unrecognised output mode value does not end the decision here; it falls through to the
       // host and later checks.
       if (prop.containsKey(PrintProperties.ID_IN_OUTPUTMODE)) {
       	   String in = prop.getProperty(PrintProperties.ID_IN_OUTPUTMODE);
       	   if ("FT".equalsIgnoreCase(in)) {
       	   		innerout = SubOption.OUT_FT;
       	   		return;
       	   } else if("C_IF".equalsIgnoreCase(in)) {
       	   		innerout = SubOption.OUT_C_IF;
       	   		return;
       	   } else if("OWF".equalsIgnoreCase(in)) {
       	   		innerout = SubOption.OUT_OWF;
       	   		return;
       	   }
       }
       if (prop.containsKey(PrintProperties.ID_HOST)) {
       	   // With a host set, only remote mode COMPATIBLE selects C_IF and marks the output as
       	   // remote; any other mode, or none, uses FT.
       	   if (prop.containsKey(PrintProperties.ID_REMOTEMODE) && "COMPATIBLE".equalsIgnoreCase(prop.getProperty(PrintProperties.ID_REMOTEMODE))) {
           	   this.innerout = SubOption.OUT_C_IF;
       		   isremote = true;
       	   } else {
       	   	   this.innerout = SubOption.OUT_FT;
       	   }
       	   return;
       }
       if (prop.containsKey(PrintProperties.ID_LM_LOGICALDESTINATION)) {
       	   this.innerout = SubOption.OUT_C_IF;
       	   this.islm = true;
       	   return;
       }
       int directmethod = 0;
       if (prop.containsKey(PrintProperties.ID_DIRECTMETHOD)) {
        directmethod = PrintProperties.DIRECTMETHOD_TABLE.value2Key(prop.getProperty(PrintProperties.ID_DIRECTMETHOD));
       }
       // bit 16 selects output via OWF
       if (directmethod == PrintProperties.OUTPUTMODE_OWF) {
       	   	this.innerout = SubOption.OUT_OWF;
			return;
       }
       // Any other direct method, including none, routes to C_IF. When the OWF bit is set together
       // with other bits, it is cleared and the rest is written back into prop, so the caller's
       // properties change, and isowfout records it. For example, OWF|X leaves X in prop.
       this.innerout = SubOption.OUT_C_IF;
       if ((directmethod & PrintProperties.OUTPUTMODE_OWF) != 0) {
           directmethod = (directmethod & (~PrintProperties.OUTPUTMODE_OWF));
           prop.setDirectMethod((directmethod));
       	   isowfout = true;
       }
	}
	protected int innerOut() {
		return this.innerout;
	}
	
	protected boolean isLM() {
		return this.islm;
	}
	protected boolean isOwfOut() {
		return this.isowfout;
	}
	 
	protected boolean isRemoteOut() {
		 return this.isremote;
	}
}
