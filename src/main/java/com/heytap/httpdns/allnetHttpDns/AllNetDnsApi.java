/*
 * Declares an interface with no members; it serves only as a type name.
 */
package com.heytap.httpdns.allnetHttpDns;

public interface AllNetDnsApi {}
