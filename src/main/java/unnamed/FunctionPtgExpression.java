/*
 * Formula-tree node for a fixed-argument function token: parseToken reads the function code,
 * popOperands takes that many operands off the parse stack as children, and appendFormula and
 * toBytes render the node as text or as bytes. Row inserts, range moves, copies, shifts, removals
 * and resetState are passed unchanged to every child, so the node holds no cell references of its
 * own.
 */
package unnamed;

import java.util.Stack;

/**
 * Function Ptg
 */
public class FunctionPtgExpression extends CompositeNode implements FormulaTokenParser {
    public static Logger2 LOG = Logger2.getLogger(FunctionPtgExpression.class);
    /**
     * Set by parseToken or the second constructor; popOperands, toBytes and appendFormula all
     * dereference it, so it must be set first.
     */
    public FunctionCode function;
    public ExternSheetTable externSheet;

    /**
     * Constructor
     * @param es the externsheet table
     */
    public FunctionPtgExpression(ExternSheetTable es) {
        externSheet = es;
    }

    @Override
    public int parseToken(byte[] data, int pos) {
        // Get the function code
        int functionCode = ByteUtils2.getInt(data[pos], data[pos + 1]);
        function = FunctionCode.getFunction(functionCode);

        // The raw numeric code goes into the verification message so an unrecognised value can be
        // reported with it.
        Check.verify(function != FunctionCode.UNKNOWN, "function code " + functionCode);


        // Two bytes consumed, the size of the code just read, so the caller can advance past it.
        return 2;
    }

    @Override
    public void onRowsInserted(int firstRow, int rows) {
        Operand[] operands = getChildren();

        for (int i = 0; i < operands.length; i++) {
            operands[i].onRowsInserted(firstRow, rows);
        }
    }

    @Override
    public void onRangeMoved(int rangeStart, int rangeEnd, boolean adjust) {
        Operand[] operands = getChildren();

        for (int i = 0; i < operands.length; i++) {
            operands[i].onRangeMoved(rangeStart, rangeEnd, adjust);
        }
    }

    @Override
    public void onRangeCopied(int rangeStart, int offset, boolean column) {
        Operand[] operands = getChildren();

        for (int i = 0; i < operands.length; i++) {
            operands[i].onRangeCopied(rangeStart, offset, column);
        }
    }

    /**
     * Gets the token bytes of this function
     */
    @Override
    public byte[] toBytes() {
        Operand[] operands = getChildren();

        // Starts empty so a function with no children yields only the 3-byte token.
        byte[] childBytes = new byte[0];
        byte[] temp = null;

        // Children are concatenated first to last, so operand bytes precede the function token;
        // each pass copies the bytes gathered so far into a larger array.
        for (int i = 0; i < operands.length; i++) {
            temp = operands[i].toBytes();
            byte[] newBytes = new byte[childBytes.length + temp.length];
            System.arraycopy(childBytes, 0, newBytes, 0, childBytes.length);
            System.arraycopy(temp, 0, newBytes, childBytes.length, temp.length);
            childBytes = newBytes;
        }

        // One token-kind byte plus the two-byte code; e.g. children of 3 and 5 bytes give 11
        // bytes, with the kind byte at index 8 and the code at 9 and 10.
        byte[] newBytes = new byte[childBytes.length + 3];
        System.arraycopy(childBytes, 0, newBytes, 0, childBytes.length);
        newBytes[childBytes.length] = useAlternateCode() ?
                BooleanFlags.FUNCTION.getAlternateCode() : BooleanFlags.FUNCTION.getCode();
        ByteUtils2.putShort(function.getCode(), newBytes, 1 + childBytes.length);

        return newBytes;
    }

    @Override
    public int getSize() {
        // Counts only this token's own bytes, not the child bytes that toBytes also emits.
        return 1 + 2;
    }

    @Override
    public void appendFormula(StringBuffer buf) {
        buf.append(function.getName(externSheet));
        buf.append('(');

        // Only the first getNumArgs children are printed, comma-separated, so at least that many
        // must be attached.
        int numFormulas = function.getNumArgs();

        if (numFormulas > 0) {
            Operand[] operands = getChildren();
            operands[0].appendFormula(buf);

            for (int i = 1; i < numFormulas; i++) {
                buf.append(',');
                operands[i].appendFormula(buf);
            }
        }

        buf.append(')');
    }

    /**
     * Resets the state of this node
     */
    @Override
    public void resetState() {
        Operand[] operands = getChildren();
        for (int i = 0; i < operands.length; i++) {
            operands[i].resetState();
        }
    }

    /**
     * Forwards the shift to each child
     */
    @Override
    public void onRangeShifted(int variation, int currentCellCol, boolean first) {
        Operand[] operands = getChildren();
        for (int i = 0; i < operands.length; i++) {
            operands[i].onRangeShifted(variation, currentCellCol, first);
        }
    }

    /**
     * Forwards the removal to each child
     */
    @Override
    public void onRangeRemoved(int variation, int currentCellCol, boolean first) {
        Operand[] operands = getChildren();
        for (int i = 0; i < operands.length; i++) {
            operands[i].onRangeRemoved(variation, currentCellCol, first);
        }
    }

    /**
     * Pops the appropriate number of operands off the stack
     *
     * @param s the parse stack
     */
    @Override
    public void popOperands(Stack s) {
        // Arguments were pushed left to right, so the array fills from the last slot back; with
        // two arguments the top of stack becomes operands[1].
        Operand[] operands = new Operand[function.getNumArgs()];

        for (int i = function.getNumArgs() - 1; i >= 0; i--) {
            operands[i] = (Operand) s.pop();
        }

        // Children are then added in argument order.
        for (int i = 0; i < function.getNumArgs(); i++) {
            addChild(operands[i]);
        }
    }

    /**
     * Builds the node with a known function, without parseToken; operands still arrive through
     * popOperands.
     */
    public FunctionPtgExpression(FunctionCode function, ExternSheetTable es) {
        this.function = function;
        externSheet = es;
    }
}
