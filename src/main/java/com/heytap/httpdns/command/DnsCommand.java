/*
 * Declares an abstract class with no members, usable only as a base type for subclasses.
 */
package com.heytap.httpdns.command;

public abstract class DnsCommand {}
