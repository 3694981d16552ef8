package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.services.protocol.snmp.SnmpSecurityException;

import java.security.MessageDigest;

/**
 * This is an implementation of the HMac hashing algrothim which is
 * used for authentication.  It was written such that the HMac hash is
 * generic over the message digest.
 *
 */
class HMac
{

    /**
     * Xor'ed with the actual key
     */ 
    private byte[] outerPad;
    
    /**
     * Xor'ed with the actual key
     */ 
    private byte[] innerPad;

    /**
     * The digest used by this HMac
     */
    private MessageDigest digest = null;

    /**
     * A byte in hex 5C
     */
    private static final byte outerPadByte = (byte) 0x5C;
    
    /**
     * A byte in hex 36
     */
    private static final byte innerPadByte = (byte) 0x36;

    
    /**
     * Finish the HMac
     */
    byte[] finish() {
	// Outer hash step: digest(outerPad + innerHash). The inner hash was seeded with innerPad in
	// setKey and fed by update.
	byte[] newDigest = digest.digest();
	// The reset is needed so the outer hash does not include the inner data.
	digest.reset();
	digest.update(outerPad);
	digest.update(newDigest);
	return digest.digest();
    }
    
    /**
     * Update the HMac
     */
    void update(byte[] b, int offset, int len) {
	digest.update(b, offset, len);
    }

    /**
     * Set the key assoicated with this HMac
     */
    void setKey(byte[] key) 
	throws IllegalArgumentException
    {
	// Keys longer than the 64-byte block are rejected, not hashed down first.
	if (key == null || key.length > 64)
	    throw new IllegalArgumentException("Key null or greater than 64 bytes");
	for (int i = 0; i < key.length; i++) {
	    innerPad[i] = (byte)(key[i] ^ innerPadByte);
	    outerPad[i] = (byte)(key[i] ^ outerPadByte);
	}
	// Key bytes past the end count as zero, so the pad byte itself fills the rest of the block.
	for (int j = key.length; j < 64; j++) {
	    innerPad[j] = innerPadByte;
	    outerPad[j] = outerPadByte;
	}
	// Resetting and loading innerPad starts a new inner hash; setKey must be called before update
	// and finish.
	digest.reset();
	digest.update(innerPad);
    }

    /**
     * Construct an HMac with asked hash
     */
    HMac(String digest) 
	throws com.qualelio.services.protocol.snmp.SnmpSecurityException
    {
	// Pads are one 64-byte block, matching the length limit in setKey.
	innerPad = new byte[64];
	outerPad = new byte[64];
	try
	{
	    this.digest = MessageDigest.getInstance(digest);
	}
	catch (NoSuchMethodError e) 
	{
	    throw new SnmpSecurityException("MessageDigest not available");
	}
	catch (Exception e) 
	{
	    throw new SnmpSecurityException("MessageDigest not available");
	}
    }
}
