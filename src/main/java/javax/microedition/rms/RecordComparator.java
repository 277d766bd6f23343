package javax.microedition.rms;

/**
 * Parameter type of RecordStore.enumerateRecords. Callers pass null, so records come in id order
 * and no method is declared.
 */
public interface RecordComparator {
}
