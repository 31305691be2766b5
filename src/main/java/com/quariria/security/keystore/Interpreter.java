/*
 * Runs a small stack machine one opcode per call: a caller loads the public operand fields and
 * popCount, drives execute with a sequence of opcodes, and reads outcomes from the register fields
 * and from flag, which the test opcodes set instead of returning a value. The int, long, float and
 * object arrays form one stack addressed by the shared stackTop, so what a slot means depends on
 * which array the last opcode wrote. Slots 9 to 13 double as argument storage: push opcodes copy
 * them onto the stack and store opcodes overwrite them, and a push that reaches slot 9 overwrites
 * the first argument. Opcode 1 has to run before any opcode that reads through readIndex, because
 * the constructors leave it at -1.
 */
package com.quariria.security.keystore;

/**
 * Stack machine that runs one opcode per call to {@link #execute(int)}.
 * Object slots 9 to 12 and int slot 13 hold the constructor arguments.
 */
public class Interpreter {
    /**
     * All five arrays are indexed by the same stackTop and readIndex, so pushing an int at slot n
     * leaves whatever object sits at objectStack[n] in place; a push past index 13 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[14];
    private final long[] longStack = new long[14];
    private final float[] floatStack = new float[14];
    private final double[] doubleStack = new double[14];
    private final Object[] objectStack = new Object[14];
    public double doubleOperand;
    public double doubleRegister;
    public float floatOperand;
    public float floatRegister;
    /**
     * Result of the last test opcode; the convention differs per opcode, e.g. 16 writes 1 for a
     * nonzero int while 20 writes 0 for it, and 15, 23 and 41 copy an int value straight in.
     */
    public int flag;
    public long longOperand;
    public long longRegister;
    /**
     * Number of slots opcode 1 drops from the stack; opcode 11 pushes it as an int.
     */
    public int popCount;
    /**
     * Index of the next free slot, shared by all typed arrays; opcodes that reshape the stack
     * often set it to intermediate values before the final one.
     */
    private int stackTop;
    /**
     * Cursor for opcodes 2, 15, 62 and 68, which read upward from it and advance it by one each;
     * only opcode 1 repositions it.
     */
    private int readIndex;
    /**
     * Input value that opcode 6 pushes and that opcode 44 places at slot 0 after clearing the
     * stack.
     */
    public Object objectOperand;
    /**
     * Receives objects taken off the stack by opcodes 2 and 33.
     */
    public Object objectRegister;

    /**
     * Executes a single opcode. Returns 0 when the opcode is known,
     * otherwise the opcode itself.
     */
    public int execute(int byte_code) {
        switch (byte_code) {
            // Opcode 1 drops popCount slots and points readIndex at the first dropped one, so the
            // read opcodes then walk those values in push order. Example: with stackTop 5 and
            // popCount 2, stackTop and readIndex both become 3, and two reads return slots 3 and
            // 4. A popCount above stackTop makes both negative and the next access throws.
            case 1: {
                int temp1 = this.stackTop;
                int temp2 = this.popCount;
                this.stackTop = temp1 - temp2;
                this.readIndex = this.stackTop;
                return 0;
            }
            case 2: {
                int index = this.readIndex;
                this.readIndex = index + 1;
                Object value = this.objectStack[index];
                // Nulling the slot after copying it hands the object to objectRegister alone, so
                // the stack array keeps no reference to it.
                this.objectStack[index] = null;
                this.objectRegister = value;
                return 0;
            }
            // Cases 3, 4, 30, 45, 46, 48, 49, 50, 90, 104 and 122 only copy argument slots onto
            // the stack; the originals stay in slots 9 to 12 until a store opcode replaces them.
            case 3:
                this.objectStack[this.stackTop++] = this.objectStack[9];
                this.objectStack[this.stackTop++] = this.objectStack[10];
                return 0;
            case 4:
                this.objectStack[this.stackTop++] = this.objectStack[9];
                return 0;
            // Duplicates the top object; the int, long and float entries of the new slot are left
            // as they were.
            case 5: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[top - 1];
                return 0;
            }
            case 6:
                this.objectStack[this.stackTop++] = this.objectOperand;
                return 0;
            case 7:
                this.intStack[this.stackTop++] = 2;
                return 0;
            // Remainder of the second int by the top int, leaving one int. Java's % takes the
            // dividend's sign, so -7 and 2 give -1, and a zero divisor throws ArithmeticException;
            // cases 17, 22, 26, 32 and 112 use the same operator.
            case 8: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] % this.intStack[top - 1];
                return 0;
            }
            case 9:
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 10:
                return 0;
            case 11:
                this.intStack[this.stackTop++] = this.popCount;
                return 0;
            case 12:
                this.intStack[this.stackTop++] = 83;
                return 0;
            // Int addition wraps on overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE;
            // the same holds for every adding opcode.
            case 13: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] + this.intStack[top - 1];
                return 0;
            }
            // Duplicates the top int and pushes 128 above it, so a later remainder opcode such as
            // 8 can reduce the copy while the original stays underneath.
            case 14: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                this.stackTop = top + 2;
                this.intStack[top + 1] = 128;
                return 0;
            }
            // Reads the next int at readIndex into flag without moving stackTop, so it only gives
            // meaningful values after opcode 1 has positioned the cursor.
            case 15:
                this.flag = this.intStack[this.readIndex++];
                return 0;
            // Pops the top int and sets flag to 0 when it is zero and 1 otherwise; case 20 is the
            // same test with the results swapped.
            case 16:
                this.flag = this.intStack[--this.stackTop] == 0 ? 0 : 1;
                return 0;
            // Pushes 2 and at once folds it into the int below, so the net effect is replacing the
            // top int with its remainder by 2: 7 becomes 1, -7 becomes -1, 6 becomes 0. Cases 18,
            // 26, 27, 47, 125, 129, 132 and 133 follow the same push-then-fold pattern with other
            // constants.
            case 17: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 2;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                return 0;
            }
            case 18: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 101;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            // Keeps the original int and pushes its remainder by 128 above it, one slot higher
            // overall. Example: 300 leaves 300 below and 44 on top; -300 leaves -300 and -44.
            case 19: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                this.stackTop = top + 2;
                this.intStack[top + 1] = 128;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top] % this.intStack[top + 1];
                return 0;
            }
            case 20:
                this.flag = this.intStack[--this.stackTop] != 0 ? 0 : 1;
                return 0;
            case 21:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                return 0;
            // Computes the remainder into slot top-2 but then lowers stackTop to top-2 and clears
            // that slot's object, so both ints count as popped even though the result remains in
            // intStack just above the new top. Case 37 does the same with integer division.
            case 22: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] % this.intStack[top - 1];
                this.stackTop = top - 2;
                this.objectStack[top - 2] = null;
                return 0;
            }
            // Copies the top int into flag without popping it, unlike case 41, which pops.
            case 23:
                this.flag = this.intStack[this.stackTop - 1];
                return 0;
            case 24:
                this.intStack[this.stackTop++] = 15;
                return 0;
            case 25: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                return 0;
            }
            case 26: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 128;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                return 0;
            }
            case 27: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 85;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 28:
                this.intStack[this.stackTop++] = 128;
                return 0;
            // Pops an object; flag is 0 for a non-null reference and 1 for null, the reverse of
            // case 55.
            case 29: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.flag = value != null ? 0 : 1;
                return 0;
            }
            case 30:
                this.objectStack[this.stackTop++] = null;
                this.objectStack[this.stackTop++] = this.objectStack[9];
                return 0;
            // Pops two objects and compares them by reference, not with equals, so two distinct
            // but equal strings give flag 1; identical references or two nulls give 0.
            case 31: {
                int top = this.stackTop;
                this.stackTop = top - 2;
                Object first = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                Object second = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.flag = first == second ? 0 : 1;
                return 0;
            }
            // Pushes 2 and 2 and folds them with %, so the net effect is one int 0 pushed.
            case 32: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 2;
                this.stackTop = top + 2;
                this.intStack[top + 1] = 2;
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top] % this.intStack[top + 1];
                return 0;
            }
            // Takes the top object into objectRegister and clears its slot but leaves stackTop
            // unchanged, so the slot still counts as occupied and now holds null.
            case 33: {
                int top = this.stackTop;
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectRegister = value;
                return 0;
            }
            // Adds 113 to the top int and then duplicates the sum; cases 52, 124 and 131 do the
            // same with 33, 53 and 117. Example: 10 becomes two copies of 123.
            case 34: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 113;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                return 0;
            }
            case 35:
                this.intStack[this.stackTop++] = 53;
                return 0;
            case 36:
                this.intStack[this.stackTop++] = 0;
                return 0;
            // Integer division truncates toward zero, so -7 divided by 2 gives -3 before both
            // operands are dropped.
            case 37: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] / this.intStack[top - 1];
                this.stackTop = top - 2;
                this.objectStack[top - 2] = null;
                return 0;
            }
            case 38:
                this.intStack[this.stackTop++] = 119;
                return 0;
            // Adds the two top ints and duplicates the sum, so 4 and 5 become 9 and 9 at the same
            // height as before.
            case 39: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] + this.intStack[top - 1];
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 2];
                return 0;
            }
            case 40: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = null;
                Object array = this.objectStack[top];
                this.objectStack[top] = null;
                this.intStack[top] = ((int[]) array).length;
                this.stackTop = top;
                this.objectStack[top] = null;
                return 0;
            }
            case 41:
                this.flag = this.intStack[--this.stackTop];
                return 0;
            case 42:
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 43:
                this.intStack[this.stackTop++] = 1;
                return 0;
            // Clears every occupied object slot from stackTop - 1 down to 0, then restarts the
            // stack with objectOperand alone at slot 0. The int, long and float arrays are not
            // cleared, and any argument slot below the old stackTop is nulled along with the rest.
            case 44:
                for (int index = this.stackTop - 1; index >= 0; index--) {
                    this.objectStack[index] = null;
                }
                this.stackTop = 1;
                this.objectStack[0] = this.objectOperand;
                return 0;
            case 45:
                this.objectStack[this.stackTop++] = this.objectStack[9];
                this.objectStack[this.stackTop++] = this.objectStack[10];
                this.objectStack[this.stackTop++] = this.objectStack[11];
                return 0;
            case 46:
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 47: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 35;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            // Pushes argument slots 11 and 12 followed by an int 1, so the int lands in the slot
            // above the two objects.
            case 48:
                this.objectStack[this.stackTop++] = this.objectStack[11];
                this.objectStack[this.stackTop++] = this.objectStack[12];
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 49:
                this.objectStack[this.stackTop++] = this.objectStack[10];
                return 0;
            case 50:
                this.objectStack[this.stackTop++] = this.objectStack[11];
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 51:
                this.intStack[this.stackTop++] = 97;
                return 0;
            case 52: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 33;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                return 0;
            }
            case 53:
                this.objectStack[this.stackTop++] = null;
                return 0;
            // Pops the top object into argument slot 10, replacing that argument for every later
            // push of slot 10; cases 106 and 107 do the same for slots 12 and 11.
            case 54: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[10] = value;
                return 0;
            }
            case 55: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.flag = value == null ? 0 : 1;
                return 0;
            }
            // Swaps the two top objects in place; each value is read into a local before its slot
            // is cleared, so neither reference is lost.
            case 56: {
                int top = this.stackTop;
                Object upper = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                Object lower = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = lower;
                this.objectStack[top - 2] = upper;
                return 0;
            }
            // Traced with A below B: the first moves produce B, A, B across three slots, the
            // second pair exchanges the upper two to give B, B, A, and an int 0 is then pushed
            // above them, so two objects become three objects plus an int.
            case 57: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                Object upper = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top] = upper;
                Object lower = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = lower;
                this.objectStack[top - 2] = upper;
                Object first = this.objectStack[top];
                this.objectStack[top] = null;
                Object second = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top] = second;
                this.objectStack[top - 1] = first;
                this.stackTop = top + 2;
                this.intStack[top + 1] = 0;
                return 0;
            }
            // Array store whose operands lie as array, element, index from bottom to top, unlike
            // case 72's array, index, element. It first moves the element up one slot and the
            // index down one slot so the store reads them at the same offsets as case 72, then
            // pops all three. A wrong array type, an out-of-range index or a mismatched element
            // throws ClassCastException, ArrayIndexOutOfBoundsException or ArrayStoreException.
            case 58: {
                int top = this.stackTop;
                Object value = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = value;
                this.intStack[top - 2] = this.intStack[top - 1];
                this.stackTop = top - 3;
                Object target = this.objectStack[top - 3];
                this.objectStack[top - 3] = null;
                Object[] array = (Object[]) target;
                int index = this.intStack[top - 2];
                Object element = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                array[index] = element;
                return 0;
            }
            case 59:
                this.intStack[this.stackTop++] = 110;
                return 0;
            // Subtracts the top int from the one below, narrows the result to a signed byte and
            // pushes 19, so the height is unchanged. Example: 10 minus 200 is -190, which wraps to
            // 66, leaving 66 under 19.
            case 60: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] - this.intStack[top - 1];
                this.intStack[top - 2] = (byte) this.intStack[top - 2];
                this.stackTop = top;
                this.intStack[top - 1] = 19;
                return 0;
            }
            case 61:
                this.longStack[this.stackTop++] = 0L;
                return 0;
            // Reads the next long from readIndex into longRegister; like 2, 15 and 68 it depends
            // on opcode 1 having set the cursor.
            case 62:
                this.longRegister = this.longStack[this.readIndex++];
                return 0;
            case 63:
                this.intStack[this.stackTop++] = 11;
                return 0;
            case 64:
                this.intStack[this.stackTop++] = 16;
                return 0;
            // Arithmetic right shift of the second int by the top int, keeping the sign: -16
            // shifted by 2 is -4. Java uses only the low five bits of the count, so a count of 33
            // shifts by 1.
            case 65: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] >> this.intStack[top - 1];
                return 0;
            }
            // Adds the two ints, truncates the sum to a signed byte and pushes 11 into the freed
            // slot. Example: 100 plus 100 is 200, which becomes -56, and the stack ends as -56
            // then 11.
            case 66: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] + this.intStack[top - 1];
                this.intStack[top - 2] = (byte) this.intStack[top - 2];
                this.stackTop = top;
                this.intStack[top - 1] = 11;
                return 0;
            }
            // Pushes an int 0 and then two float 0.0 values into three consecutive slots, so each
            // slot holds its zero only in the array that its push used.
            case 67:
                this.intStack[this.stackTop++] = 0;
                this.floatStack[this.stackTop++] = 0.0f;
                this.floatStack[this.stackTop++] = 0.0f;
                return 0;
            case 68:
                this.floatRegister = this.floatStack[this.readIndex++];
                return 0;
            case 69:
                this.floatStack[this.stackTop++] = this.floatOperand;
                return 0;
            case 70:
                this.floatStack[this.stackTop++] = 0.0f;
                return 0;
            // Compares the two top floats into -1, 0 or 1 and subtracts that from the int just
            // beneath them, consuming both floats. A NaN on either side fails both tests and
            // yields -1. Example: 1.5 against 2.0 gives -1, so an int 5 beneath becomes 6.
            case 71: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                float left = this.floatStack[top - 2];
                float right = this.floatStack[top - 1];
                this.intStack[top - 2] = left > right ? 1 : left == right ? 0 : -1;
                this.stackTop = top - 2;
                this.intStack[top - 3] = this.intStack[top - 3] - this.intStack[top - 2];
                return 0;
            }
            // Stores the top object into the Object[] two slots down at the index held in the int
            // slot between them, popping all three; a target that is not an Object[] throws
            // ClassCastException.
            case 72: {
                int top = this.stackTop;
                this.stackTop = top - 3;
                Object target = this.objectStack[top - 3];
                this.objectStack[top - 3] = null;
                Object[] array = (Object[]) target;
                int index = this.intStack[top - 2];
                Object element = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                array[index] = element;
                return 0;
            }
            // Pushes null and swaps it below the former top, so a stack ending in A ends in null,
            // A.
            case 73: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = null;
                Object upper = this.objectStack[top];
                this.objectStack[top] = null;
                Object lower = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top] = lower;
                this.objectStack[top - 1] = upper;
                return 0;
            }
            // Pops the top object into argument slot 12 and refills the same slot with the int
            // from slot 13, so the height stays the same and the slot turns from object to int.
            case 74: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[12] = value;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[13];
                return 0;
            }
            // Copies the top object beneath the second one: A, B becomes B, A, B.
            case 75: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                Object upper = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top] = upper;
                Object lower = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = lower;
                this.objectStack[top - 2] = upper;
                return 0;
            }
            // Moves the top object up one slot and puts an int 1 in the slot it left, so the stack
            // grows by one with the int under the object.
            case 76: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 1;
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top] = value;
                this.intStack[top - 1] = this.intStack[top];
                return 0;
            }
            // After the same store as case 72, stackTop ends at top - 2, one slot above the popped
            // array; the object at top - 4 is moved into top - 3 and copied into top - 5, while
            // the int at top - 5 is copied to top - 4. All offsets are relative to stackTop on
            // entry, so at least five occupied slots are needed to stay inside the arrays.
            case 77: {
                int top = this.stackTop;
                this.stackTop = top - 3;
                Object target = this.objectStack[top - 3];
                this.objectStack[top - 3] = null;
                Object[] array = (Object[]) target;
                int index = this.intStack[top - 2];
                Object element = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                array[index] = element;
                this.stackTop = top - 2;
                Object moved = this.objectStack[top - 4];
                this.objectStack[top - 4] = null;
                this.objectStack[top - 3] = moved;
                this.intStack[top - 4] = this.intStack[top - 5];
                this.objectStack[top - 5] = moved;
                return 0;
            }
            // Copies the second int into the top slot and moves the top object down one, clearing
            // its old slot; case 79 does the mirror move, object up and int down.
            case 78: {
                int top = this.stackTop;
                this.intStack[top - 1] = this.intStack[top - 2];
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top - 2] = value;
                return 0;
            }
            case 79: {
                int top = this.stackTop;
                Object value = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = value;
                this.intStack[top - 2] = this.intStack[top - 1];
                return 0;
            }
            // After the case 72 store, pushes the int 110 into the slot where the array was.
            case 80: {
                int top = this.stackTop;
                this.stackTop = top - 3;
                Object target = this.objectStack[top - 3];
                this.objectStack[top - 3] = null;
                Object[] array = (Object[]) target;
                int index = this.intStack[top - 2];
                Object element = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                array[index] = element;
                this.stackTop = top - 2;
                this.intStack[top - 3] = 110;
                return 0;
            }
            // Subtraction narrowed to a signed byte: 0 minus 130 gives -130, which wraps to 126.
            case 81: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] - this.intStack[top - 1];
                this.intStack[top - 2] = (byte) this.intStack[top - 2];
                return 0;
            }
            case 82:
                this.intStack[this.stackTop++] = 20;
                return 0;
            case 83:
                this.longStack[this.stackTop++] = this.longOperand;
                return 0;
            // Compares the top long with a pushed 0L, giving -1, 0 or 1 by sign, and subtracts
            // that from the int just below it. Example: a long -7 gives -1, so an int 10 beneath
            // becomes 11, and the stack shrinks by one.
            case 84: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.longStack[top] = 0L;
                this.stackTop = top;
                long left = this.longStack[top - 1];
                long right = this.longStack[top];
                this.intStack[top - 1] = left < right ? -1 : left == right ? 0 : 1;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] - this.intStack[top - 1];
                return 0;
            }
            case 85:
                this.intStack[this.stackTop++] = 30;
                return 0;
            case 86:
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 87: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] - this.intStack[top - 1];
                return 0;
            }
            // Duplicates the top object and pushes an int 0 above the copy.
            case 88: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[top - 1];
                this.stackTop = top + 2;
                this.intStack[top + 1] = 0;
                return 0;
            }
            // Copies the top object below the two beneath it: A, B, C becomes C, A, B, C.
            case 89: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                Object upper = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[top] = upper;
                Object middle = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = middle;
                Object lower = this.objectStack[top - 3];
                this.objectStack[top - 3] = null;
                this.objectStack[top - 2] = lower;
                this.objectStack[top - 3] = upper;
                return 0;
            }
            // Pushes slot 12 before slot 11, the reverse of case 50's order.
            case 90:
                this.objectStack[this.stackTop++] = this.objectStack[12];
                this.objectStack[this.stackTop++] = this.objectStack[11];
                return 0;
            // Swaps the top two objects and then drops the new top, so A, B becomes B alone and
            // the second object is discarded.
            case 91: {
                int top = this.stackTop;
                Object upper = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                Object lower = this.objectStack[top - 2];
                this.objectStack[top - 2] = null;
                this.objectStack[top - 1] = lower;
                this.objectStack[top - 2] = upper;
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                return 0;
            }
            // Narrows the top int to a signed byte in place, 200 becoming -56, and then pushes 19.
            case 92: {
                int top = this.stackTop;
                this.intStack[top - 1] = (byte) this.intStack[top - 1];
                this.stackTop = top + 1;
                this.intStack[top] = 19;
                return 0;
            }
            // Shifts the second int right by the top int and adds the result to the int beneath,
            // consuming two slots. Example: 3, 64, 4 becomes 3 plus 4, giving 7.
            case 93: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] >> this.intStack[top - 1];
                this.stackTop = top - 2;
                this.intStack[top - 3] = this.intStack[top - 3] + this.intStack[top - 2];
                return 0;
            }
            case 94:
                this.intStack[this.stackTop++] = 112;
                return 0;
            case 95:
                this.intStack[this.stackTop - 1] = (byte) this.intStack[this.stackTop - 1];
                return 0;
            case 96:
                this.intStack[this.stackTop++] = 7;
                return 0;
            // Compares the two top longs into -1, 0 or 1 and adds that to the int beneath them,
            // whereas case 71's float version subtracts. Example: longs 9 and 4 compare as 1,
            // turning an int 2 into 3.
            case 97: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                long left = this.longStack[top - 2];
                long right = this.longStack[top - 1];
                this.intStack[top - 2] = left < right ? -1 : left == right ? 0 : 1;
                this.stackTop = top - 2;
                this.intStack[top - 3] = this.intStack[top - 3] + this.intStack[top - 2];
                return 0;
            }
            case 98:
                this.intStack[this.stackTop++] = 65;
                return 0;
            case 99:
                this.intStack[this.stackTop++] = 67;
                return 0;
            case 100:
                this.intStack[this.stackTop++] = 17;
                return 0;
            case 101:
                this.intStack[this.stackTop++] = 37;
                return 0;
            case 102:
                this.intStack[this.stackTop++] = 23;
                return 0;
            // Pops two ints and sets flag to 0 only when the lower one is strictly less than the
            // upper one, so equal values give 1.
            case 103: {
                int top = this.stackTop;
                this.stackTop = top - 2;
                this.flag = this.intStack[top - 2] < this.intStack[top - 1] ? 0 : 1;
                return 0;
            }
            case 104:
                this.objectStack[this.stackTop++] = this.objectStack[11];
                return 0;
            // Pops the top object into argument slot 11 and reuses that slot for the int 4,
            // keeping the height.
            case 105: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                Object value = this.objectStack[top - 1];
                this.objectStack[top - 1] = null;
                this.objectStack[11] = value;
                this.stackTop = top;
                this.intStack[top - 1] = 4;
                return 0;
            }
            case 106: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[12] = value;
                return 0;
            }
            case 107: {
                int top = this.stackTop - 1;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[11] = value;
                return 0;
            }
            case 108:
                this.intStack[this.stackTop++] = 71;
                return 0;
            case 109:
                this.intStack[this.stackTop++] = 114;
                return 0;
            case 110:
                this.intStack[this.stackTop++] = 99;
                return 0;
            // Duplicates the top object and pops the copy into slot 12, so slot 12 receives the
            // top object while the stack keeps it; case 116 does the same for slot 10.
            case 111: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[top - 1];
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[12] = value;
                return 0;
            }
            // Replaces the top int with its remainder by 2 and then pops that slot, clearing its
            // object, so the net effect on the stack is a one-slot drop.
            case 112: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 2;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] % this.intStack[top];
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                return 0;
            }
            case 113:
                this.intStack[this.stackTop++] = 121;
                return 0;
            // Adds the two top ints, duplicates the sum and pushes 128, so 4 and 5 become 9, 9,
            // 128.
            case 114: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] + this.intStack[top - 1];
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 2];
                this.stackTop = top + 1;
                this.intStack[top] = 128;
                return 0;
            }
            case 115:
                this.intStack[this.stackTop++] = 9;
                return 0;
            case 116: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = this.objectStack[top - 1];
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[10] = value;
                return 0;
            }
            case 117: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = null;
                Object array = this.objectStack[top];
                this.objectStack[top] = null;
                this.intStack[top] = ((int[]) array).length;
                return 0;
            }
            case 118:
                this.intStack[this.stackTop++] = 117;
                return 0;
            case 119:
                this.intStack[this.stackTop++] = 57;
                return 0;
            case 120:
                this.intStack[this.stackTop++] = 42;
                return 0;
            case 121:
                this.intStack[this.stackTop++] = 69;
                return 0;
            case 122:
                this.objectStack[this.stackTop++] = this.objectStack[10];
                this.objectStack[this.stackTop++] = this.objectStack[11];
                return 0;
            // Replaces the top object with an int 0: the object entry is cleared and the same slot
            // then counts as an int.
            case 123: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.objectStack[top - 1] = null;
                this.stackTop = top;
                this.intStack[top - 1] = 0;
                return 0;
            }
            case 124: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 53;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                return 0;
            }
            case 125: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 97;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 126:
                this.intStack[this.stackTop++] = 75;
                return 0;
            // Writes null into the free slot above the top and moves it into argument slot 10, so
            // slot 10 becomes null while stackTop is unchanged.
            case 127: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.objectStack[top] = null;
                this.stackTop = top;
                Object value = this.objectStack[top];
                this.objectStack[top] = null;
                this.objectStack[10] = value;
                return 0;
            }
            case 128:
                this.intStack[this.stackTop++] = 45;
                return 0;
            case 129: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 83;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 130:
                this.intStack[this.stackTop++] = 103;
                return 0;
            case 131: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 117;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                this.stackTop = top + 1;
                this.intStack[top] = this.intStack[top - 1];
                return 0;
            }
            case 132: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 15;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 133: {
                int top = this.stackTop;
                this.stackTop = top + 1;
                this.intStack[top] = 23;
                this.stackTop = top;
                this.intStack[top - 1] = this.intStack[top - 1] + this.intStack[top];
                return 0;
            }
            case 134:
                this.intStack[this.stackTop++] = 12;
                return 0;
            // Integer division of the second int by the top one, truncating toward zero: -7 by 2
            // gives -3. A zero divisor throws ArithmeticException, and Integer.MIN_VALUE divided
            // by -1 wraps to itself.
            case 135: {
                int top = this.stackTop;
                this.stackTop = top - 1;
                this.intStack[top - 2] = this.intStack[top - 2] / this.intStack[top - 1];
                return 0;
            }
            // Opcode 0 has no case either, so execute(0) returns 0, just as a known opcode does.
            default:
                return byte_code;
        }
    }

    /**
     * Fills argument slots 9 to 11 and leaves slot 12 null and int slot 13 at 0; with readIndex at
     * -1, a read opcode issued before opcode 1 throws ArrayIndexOutOfBoundsException.
     */
    public Interpreter(Object context, Object stackID, Object id) {
        this.objectStack[9] = context;
        this.objectStack[10] = stackID;
        this.objectStack[11] = id;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    public Interpreter(Object context, Object stackID, Object id, Object dpi_key) {
        this.objectStack[9] = context;
        this.objectStack[10] = stackID;
        this.objectStack[11] = id;
        this.objectStack[12] = dpi_key;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    /**
     * The only constructor that sets int slot 13, the value that opcode 74 pushes after storing
     * into slot 12.
     */
    public Interpreter(Object context, Object stackID, Object id, Object dpi_key, int index) {
        this.objectStack[9] = context;
        this.objectStack[10] = stackID;
        this.objectStack[11] = id;
        this.objectStack[12] = dpi_key;
        this.intStack[13] = index;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    /**
     * Sets slots 9 and 10 only, so opcodes that push slots 11 or 12, such as 45, 48 or 50, push
     * null.
     */
    public Interpreter(Object context, Object stackID) {
        this.objectStack[9] = context;
        this.objectStack[10] = stackID;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    /**
     * Sets only slot 9, so every other argument slot reads as null or 0 until a store opcode such
     * as 54, 106 or 107 fills it.
     */
    public Interpreter(Object context) {
        this.objectStack[9] = context;
        this.stackTop = 0;
        this.readIndex = -1;
    }
}
