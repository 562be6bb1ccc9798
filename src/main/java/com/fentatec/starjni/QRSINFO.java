/*
 * Output holder for native QRS analysis: count, ten-slot delay array, heart rate.
 */
package com.fentatec.starjni;

public class QRSINFO
{
  public int m_nQrsNum;
  public int[] m_nQrsDelay;
  public int  m_nHr;

  public QRSINFO()
  {
    m_nQrsNum = 0;
    m_nQrsDelay = new int[10];
    m_nHr = 0;
  }
}
