/*
 * Holds the fields of one digital key record, with plain getters and setters and a toString that
 * prints every field. Each field except kpre keeps Java's default of zero or null until its setter
 * runs.
 */
package com.quariria.key.business.bean;

import com.quariria.key.tools.DKString;

public class QuaririaSecureKey {
  private int counter;
  private long createDate;
  private String ecuId;
  private long expirationDate;
  private String ext;
  private String keyId;
  private long kpre;
  private long startDate;
  private int style;

  public QuaririaSecureKey() {
    // kpre is the only field that starts with something other than Java's default. Its value comes
    // from DKString.toLong on a fixed hex string, so a key built without calling setKpre still
    // carries that value.
    long defaultKpre = DKString.toLong("FFFFFFFFFFFFFF", 16);
    kpre = defaultKpre;
  }

  public int getCounter() {
    return counter;
  }

  public long getCreateDate() {
    return createDate;
  }

  public String getEcuId() {
    return ecuId;
  }

  public long getExpirationDate() {
    return expirationDate;
  }

  public String getExt() {
    return ext;
  }

  public String getKeyId() {
    return keyId;
  }

  public long getKpre() {
    return kpre;
  }

  public long getStartDate() {
    return startDate;
  }

  public int getStyle() {
    return style;
  }

  public void setCounter(int counter) {
    this.counter = counter;
  }

  public void setCreateDate(long createDate) {
    this.createDate = createDate;
  }

  public void setEcuId(String ecuId) {
    this.ecuId = ecuId;
  }

  public void setExpirationDate(long expirationDate) {
    this.expirationDate = expirationDate;
  }

  public void setExt(String ext) {
    this.ext = ext;
  }

  public void setKeyId(String keyId) {
    this.keyId = keyId;
  }

  public void setKpre(long kpre) {
    this.kpre = kpre;
  }

  public void setStartDate(long startDate) {
    this.startDate = startDate;
  }

  public void setStyle(int style) {
    this.style = style;
  }

  /**
   * Prints every field as stored, kpre and keyId included, with nothing masked.
   */
  @Override
  public String toString() {
    return "QuaririaSecureKey{ecuId='" + ecuId + '\'' + ", kpre=" + kpre + ", style=" + style + ", startDate=" + startDate
        + ", expirationDate=" + expirationDate + ", createDate=" + createDate + ", ext='" + ext + '\'' + ", keyId='"
        + keyId + '\'' + ", counter=" + counter + '}';
  }
}
