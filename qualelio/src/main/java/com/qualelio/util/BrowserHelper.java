package com.qualelio.util;

/**
 * BrowserHelper class is a helper class that helps the API be
 * aware of when it is running inside the browser, and to know if it is
 * running in an Applet etc.
 * Assumes that the JVM is started with the standard properties
 *      "java.vendor"
 *      "browser"
 */
public class BrowserHelper  
{
    /**
     * browserType indicates if and which browser we are running in 
     */
    private static int browserType = BrowserHelper.UNKNOWN;
    
    /**
     * <code>UNKNOWN</code> indicates we are not running in a JVM in a browser
     */
    public static final int UNKNOWN			= 0;

    /**
     * <code>NETSCAPE</code> indicates that we are running in a Netscape browser
     */
    public static final int NETSCAPE		= 1;

    /**
     * <code>MICROSOFT</code> indicates that we are running in an ActiveX browser
     */
    public static final int MICROSOFT		= 2;

    /**
     * <code>SUN_PLUGIN</code> indicates that we are running in a JVM controlled by
     * the Sun Java Plugin
     */
    public static final int SUN_PLUGIN		= 3;


    /**
     * The static initializer is the only method that needs to be executed at
     * load time.
     */
    static 
    {
        // Both properties must be readable; a SecurityException from either one falls through to
        // the catch below.
        try
        {
            String vendor = System.getProperty("java.vendor");
            String browser = System.getProperty("browser");
            
            // Without a "browser" property the type stays UNKNOWN, whatever the vendor.
            if ((vendor != null) && (browser != null))
            {       
                // Vendor and browser must both match, case-insensitively; a match on one alone is
                // not enough.
                if ((vendor.toLowerCase().indexOf("netscape") != -1) &&
                    (browser.toLowerCase().indexOf("netscape") != -1))
                {
		    		System.out.println("Host Environment: Netscape");
                    browserType = NETSCAPE;
                }
                else if ((vendor.toLowerCase().indexOf("microsoft") != -1) &&
                         (browser.toLowerCase().indexOf("activex") != -1))
                {
		    		System.out.println("Host Environment: Microsoft");
                    browserType = MICROSOFT;
                }
                else if ((vendor.toLowerCase().indexOf("sun microsystems") != -1) &&
                         (browser.toLowerCase().indexOf("sun.plugin") != -1))
                {
		    		System.out.println("Host Environment: Sun Microsystems Java Plugin");
                    browserType = SUN_PLUGIN;
                }
            }
        }
        catch (java.lang.SecurityException se)
        {
            // Indicates that we probably are inside a sandbox and, therefore
            // must be in an applet of some type.
            // Effectively we assume to be in a browser. 
            System.out.println("Host Environment: Sun Microsystems Java Plugin");
            // Any sandbox that refuses property access is classed as SUN_PLUGIN, even if it is not
            // a browser.
            browserType = SUN_PLUGIN;
        }
    }
    
    
    /**
     * runningInBrowser indicates if the JVM we are running in is running from
     * a browser
     */
    public static boolean runningInBrowser()
    {
        // True for NETSCAPE, MICROSOFT and SUN_PLUGIN, including the SecurityException fallback.
        return (browserType != UNKNOWN);
    }

    
    /**
     * getBrowser returns which browser type we are running in
     * <code>UNKNOWN</code> indicates we are not running in a JVM in a browser
     * <code>NETSCAPE</code> indicates that we are running in a Netscape browser
     * <code>MICROSOFT</code> indicates that we are running in an ActiveX browser
     * <code>SUN_PLUGIN</code> indicates that we are running under the Sun Java Plugin
     */
    public static int getBrowser()
    {
        // Fixed once by the static initializer; the value never changes after class load.
        return (browserType);
    }
    
    // Prevent instantiation
    private BrowserHelper()
    {
    }

}
