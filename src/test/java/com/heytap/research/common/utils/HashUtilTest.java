package com.heytap.research.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The message digest of a text, as hashString gives it: SHA-256 in lower-case hex. */
public class HashUtilTest {

    @Test
    public void hashStringGivesTheDigestInLowerCaseHex() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashUtil.hashString("abc"));
    }
}
