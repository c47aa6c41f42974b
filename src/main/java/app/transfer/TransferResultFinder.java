/*
 * Returns the first entry of a TransferResponse whose result type is Matched, or null when the
 * response, its entries, or any matching entry is missing.
 */
package app.transfer;

import app.payment.TransferEntry;
import app.payment.TransferResponse;

import java.util.Iterator;

public final class TransferResultFinder {
  public final TransferEntry findMatchingResult(TransferResponse transferResponse) {
    Object obj;
    Iterable entries = transferResponse != null ? transferResponse.getEntries() : null;
    if (entries == null) {
      return null;
    }
    Iterator iterator = entries.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        obj = null;
        break;
      } else {
        obj = iterator.next();
        // Stops at the first match: for entries [x, a, b] where a and b are Matched, a is
        // returned.
        if (((TransferEntry) obj).getResult().getType() instanceof TransferEntry.ResultType.Matched) {
          break;
        }
      }
    }
    return (TransferEntry) obj;
  }
}
