/*
 * Each value call parses the stored text again; nothing is cached.
 */
package app.json;

import java.math.BigDecimal;

/**
 * A number kept as its JSON text and parsed when a value is asked for.
 */
public final class LazyNumber extends Number {
  private final String value;

  public LazyNumber(String value) {
    this.value = value;
  }

  @Override
  public int intValue() {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      // Text that is not an int, like "2.5", goes through longValue and is narrowed, so 2.5 gives
      // 2.
      return (int) longValue();
    }
  }

  @Override
  public long longValue() {
    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      // Decimals and exponents go through BigDecimal, dropping any fraction: "1e3" gives 1000.
      return new BigDecimal(value).longValue();
    }
  }

  @Override
  public float floatValue() {
    return Float.parseFloat(value);
  }

  @Override
  public double doubleValue() {
    return Double.parseDouble(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
