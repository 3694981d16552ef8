package com.qualelio.services.protocol.snmp.mib;

/*
   Marker type that lets jMIBCC reach the private LookaheadSuccess constructor.
 */
class AccessTag 
{
}
