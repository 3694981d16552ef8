package com.qualelio.services.protocol.snmp;

/**
 * <p>Title: jSNMP</p>
 * <p>Description:  This is the interface to the security manager for the
 * jSNMP library.
 *
 */

public interface SnmpSecurityManager {

    /**
     * <p>This method will add securityModel to a list of other security
     * models that have been defined by the application. Once the model
     * has been added then it will be searched when the SnmpService
     * requires security information. There are predefined models
     * defined (see the ID constants of SnmpSecurityModel)</p>
     *
     * @param securityModel - the Security model to be added
     * @return boolean true if successful, false otherwise. Note
     *         this method will fail if the security model is already
     *         registered.
     */

    public boolean registerSecurityModel(SnmpSecurityModel securityModel);

    /**
     * Unregister securityModelID from the security model list. If the
     * ID is in the list then unregister it and return true, otherwise
     * return false.
     *
     * @param securityModelID int
     * @return boolean
     */

    public boolean unregisterSecurityModel(int securityModelID);

    /**
     * <p>Removes the instance specified from the security model list. If
     * it is in the list then unregister it and return true, otherwise
     * return false.
     * </p>
     *
     * @param securityModel SnmpSecurityModel
     * @return boolean true if successful, false otherwise.
     */

    public boolean unregisterSecurityModel(SnmpSecurityModel securityModel);

}
