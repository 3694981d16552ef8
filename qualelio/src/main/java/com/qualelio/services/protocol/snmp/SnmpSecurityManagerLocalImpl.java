package com.qualelio.services.protocol.snmp;

import java.util.Hashtable;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.</p>
 */

class SnmpSecurityManagerLocalImpl implements SnmpSecurityManager
{


    /**
     * Creates a security manager.
     */

    public SnmpSecurityManagerLocalImpl(){
          models = new Hashtable();
    }

    public synchronized boolean registerSecurityModel(SnmpSecurityModel securityModel){

       boolean bSuccess = false;
       // Models are keyed by their ID. Calling getID() on a null model throws before the table is
       // touched.
       Integer securityModelID     = new Integer(securityModel.getID());

       // please do not use a null initialized SnmpSecurityModel to
       // register a new one!

       if (models.get(securityModelID) != null){
          bSuccess = false;
       }
       else {
          models.put(securityModelID, securityModel);
          bSuccess = true;
       }

       return bSuccess;
    }

    public synchronized boolean unregisterSecurityModel(int securityModelID){

      boolean bSuccess = false;

      // make sure somebody doesn't try and unregister the three defaults...
      if(securityModelID == SnmpSecurityModel.CSMv1_ID   ||
         securityModelID == SnmpSecurityModel.CSMv2c_ID  ||
         securityModelID == SnmpSecurityModel.USM_ID)
        bSuccess = false;
      else
        if (models.remove(new Integer(securityModelID)) != null) bSuccess = true;
        else bSuccess = false;

      return bSuccess;
    }

    public synchronized boolean unregisterSecurityModel(SnmpSecurityModel securityModel){

      boolean bSuccess = false;


      // Removal here goes by ID, with the same guard on the three defaults as the ID form.
      bSuccess = unregisterSecurityModel(securityModel.getID());

      return bSuccess;

    }

    /**
     * <p>Hashtable of registered security models. A security model is associated with
     * an app-defined integer.</p>
     */

    private Hashtable models;

    /**
     * Returns null for an ID that is not registered. This method is not synchronized, and it
     * relies on Hashtable's own locking.
     */
    SnmpSecurityModel getSecurityModel(int securityModelID){
       SnmpSecurityModel securityModel = null;

       Object element = models.get(new Integer(securityModelID));
       if (element != null){
            securityModel = (SnmpSecurityModel) element;
       }

       return securityModel;
    }
}
