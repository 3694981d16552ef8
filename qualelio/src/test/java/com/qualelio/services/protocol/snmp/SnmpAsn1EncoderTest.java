package com.qualelio.services.protocol.snmp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class SnmpAsn1EncoderTest {

  @Test
  void compressingTheOuterSequenceLengthKeepsItsContent() {
    byte[] buf = new byte[16];
    int end = SnmpAsn1Encoder.encodeInteger(buf, SnmpAsn1Encoder.encodeMaxSequence(buf, 0, 0), BigInteger.valueOf(5));
    SnmpAsn1Encoder.encodeMaxSequence(buf, 0, end - 4);
    // The returned count of removed bytes is subtracted, so end marks the close of the shorter
    // encoding.
    end -= SnmpAsn1Encoder.compressEncoding(buf, end, 1, 0);
    assertArrayEquals(new byte[] {0x30, 3, 2, 1, 5}, Arrays.copyOf(buf, end));
  }
}
