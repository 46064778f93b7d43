/*
 * Formula token that is either a single-operand function call or a conditional, picked by bits in
 * flags, and converts between binary form, text and an operand tree. The constructor or setFormula
 * sets the bits, popOperands takes the token's operand off the parse stack, appendTo renders text,
 * and getBytes or buildBinaryBytes rebuild the bytes. A conditional keeps its arguments in formula
 * while the other form keeps them as its own children, so each row, column and validate pass first
 * picks which list to walk.
 */
package unnamed;

import java.util.Stack;

public class FormulaOperandPtg extends CompositeNode implements FormulaTokenParser {
    public static final int REF_FLAG = 2;
    public static final int RELATIVE_FLAG = 4;
    public static final int SUM_FLAG = 8;
    public static final int PARENTHESIS_FLAG = 16;

    public static Logger2 logger = Logger2.getLogger(FormulaOperandPtg.class);
    public ExternSheetTable workbook;
    /**
     * Bits come from the token's first byte in parseToken or are set by the constructor and
     * setFormula; only PARENTHESIS_FLAG and REF_FLAG pick a form, and PARENTHESIS_FLAG is checked
     * first when both are set.
     */
    public int flags;
    public jxl.biff.formula.h formula;
    /**
     * Two-byte count read by parseToken and used only to size the token when RELATIVE_FLAG is set.
     */
    public int operandCount;

    public FormulaOperandPtg(FunctionToken ptg, ExternSheetTable b) {
        workbook = b;
        // Any other function code leaves flags at zero, so popOperands takes nothing and appendTo
        // writes nothing.
        if (ptg.getFunction(workbook) == FunctionCode.SINGLE_OPERAND) {
            flags |= PARENTHESIS_FLAG;
        } else if (ptg.getFunction(workbook) == FunctionCode.CONDITIONAL) {
            flags |= REF_FLAG;
        }
    }

    public FormulaOperandPtg(ExternSheetTable b) {
        this.workbook = b;
    }

    public void setFormula(jxl.biff.formula.h f) {
        formula = f;
        // Setting REF_FLAG makes hasFormula true, so from then on the adjusters, validate and
        // appendTo read formula's operands.
        flags |= REF_FLAG;
    }

    public boolean isSumFlag() {
        return (flags & SUM_FLAG) != 0;
    }

    public boolean hasFormula() {
        return (flags & REF_FLAG) != 0;
    }

    public boolean hasFlag4() {
        return (flags & RELATIVE_FLAG) != 0;
    }

    public boolean isFunction() {
        return (flags & PARENTHESIS_FLAG) != 0;
    }

    public boolean isNotSimple() {
        return (flags & (PARENTHESIS_FLAG | REF_FLAG)) != 0;
    }

    @Override
    public void insertRows(int row, int len) {
        Operand[] children;
        if (hasFormula()) {
            children = formula.u();
        } else {
            children = getChildren();
        }
        for (int i = 0; i < children.length; i++) {
            children[i].insertRows(row, len);
        }
    }

    @Override
    public void insertColumns(int col, int len, boolean payload) {
        Operand[] children;
        if (hasFormula()) {
            children = formula.u();
        } else {
            children = getChildren();
        }
        for (int i = 0; i < children.length; i++) {
            children[i].insertColumns(col, len, payload);
        }
    }

    @Override
    public void removeRows(int row, int len, boolean payload) {
        Operand[] children;
        if (hasFormula()) {
            children = formula.u();
        } else {
            children = getChildren();
        }
        for (int i = 0; i < children.length; i++) {
            children[i].removeRows(row, len, payload);
        }
    }

    @Override
    public void removeColumns(int col, int len, boolean payload) {
        Operand[] children;
        if (hasFormula()) {
            children = formula.u();
        } else {
            children = getChildren();
        }
        for (int i = 0; i < children.length; i++) {
            children[i].removeColumns(col, len, payload);
        }
    }

    @Override
    public void shiftCells(int i, int j, boolean payload) {
        Operand[] children;
        if (hasFormula()) {
            children = formula.u();
        } else {
            children = getChildren();
        }
        for (int k = 0; k < children.length; k++) {
            children[k].shiftCells(i, j, payload);
        }
    }

    @Override
    public void popOperands(Stack s) {
        // Each flagged form pops exactly one operand; with neither bit set the stack is left
        // untouched.
        if ((flags & PARENTHESIS_FLAG) != 0) {
            addChild((Operand) s.pop());
        } else if ((flags & REF_FLAG) != 0) {
            addChild((Operand) s.pop());
        }
    }

    @Override
    public void validate() {
        Operand[] children;
        if (hasFormula()) {
            children = formula.u();
        } else {
            children = getChildren();
        }
        for (int i = 0; i < children.length; i++) {
            children[i].validate();
        }
    }

    @Override
    public int getSize() {
        // Fixed at 3 bytes, which equals parseToken's result only when RELATIVE_FLAG is clear.
        return 3;
    }

    @Override
    public void appendTo(StringBuffer b) {
        if ((flags & PARENTHESIS_FLAG) != 0) {
            Operand[] children = getChildren();
            b.append(FunctionCode.SINGLE_OPERAND.getName(workbook));
            b.append('(');
            // Only the first child is written, matching the single operand popOperands adds.
            children[0].appendTo(b);
            b.append(')');
        } else if ((flags & REF_FLAG) != 0) {
            b.append(FunctionCode.CONDITIONAL.getName(workbook));
            b.append('(');
            Operand[] children = formula.u();
            // A comma follows every argument but the last, which is written after the loop; this
            // needs at least one operand in formula.
            for (int i = 0; i < children.length - 1; i++) {
                children[i].appendTo(b);
                b.append(',');
            }
            children[children.length - 1].appendTo(b);
            b.append(')');

        }
    }

    @Override
    public int parseToken(byte[] data, int pos) {
        int p = pos;
        flags = data[p++];
        operandCount = ByteConverter.toInt(data[p++], data[p++]);
        // Returns the bytes consumed: 3 for the flags byte and count, or with RELATIVE_FLAG two
        // bytes per counted entry plus two more, so a count of 2 gives (2+1)*2+3 = 9.
        if (!hasFlag4()) {
            return 3;
        } else {
            return (operandCount + 1) * 2 + 3;
        }
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new byte[0];
        if (isFunction()) {
            Operand[] children = getChildren();
            // Children are joined from last index to first, then a 4-byte attribute marker
            // carrying PARENTHESIS_FLAG follows, its last two bytes left zero.
            for (int i = children.length - 1; i >= 0; i--) {
                byte[] b = children[i].getBytes();
                byte[] c = new byte[data.length + b.length];
                System.arraycopy(data, 0, c, 0, data.length);
                System.arraycopy(b, 0, c, data.length, b.length);
                data = c;
            }
            byte[] new_name_arg = new byte[data.length + 4];
            System.arraycopy(data, 0, new_name_arg, 0, data.length);
            new_name_arg[data.length] = BooleanFlags.ATTRIBUTE.getCode();
            new_name_arg[data.length + 1] = PARENTHESIS_FLAG;
            data = new_name_arg;
        } else if (hasFormula()) {
            return buildBinaryBytes();
        }
        return data;
    }

    /**
     * Lays out the first operand, a 0x02 marker with a 2-byte skip slot, the second operand and a
     * SUM_FLAG marker with a 2-byte jump slot. With more than two operands the last operand and
     * another marker follow, and a variable-function record closes it. With two 3-byte operands:
     * conditionLen 7, skip slot at 5, jump slot at 12, length 18, skip 17-5-5 = 7, jump 17-12-2 =
     * 3.
     */
    public final byte[] buildBinaryBytes() {
        Operand[] ops = formula.u();
        int operandCount = ops.length;
        byte[] operand0Bytes = ops[0].getBytes();
        int len0 = operand0Bytes.length;
        int conditionLen = len0 + 4;
        byte[] conditionBytes = new byte[conditionLen];
        System.arraycopy(operand0Bytes, 0, conditionBytes, 0, len0);
        conditionBytes[len0] = BooleanFlags.ATTRIBUTE.getCode();
        conditionBytes[len0 + 1] = (byte) 0x02;
        // positions of the jump offsets, written once the following operand lengths are known
        int currentPosOfByte = len0 + 2;
        byte[] operand1Bytes = ops[1].getBytes();
        int len1 = operand1Bytes.length + conditionLen;
        byte[] joined = new byte[len1];
        System.arraycopy(conditionBytes, 0, joined, 0, conditionLen);
        System.arraycopy(operand1Bytes, 0, joined, conditionLen, operand1Bytes.length);
        int tempBytesLen = len1 + 4;
        byte[] ref_expr = new byte[tempBytesLen];
        System.arraycopy(joined, 0, ref_expr, 0, len1);
        ref_expr[len1] = BooleanFlags.ATTRIBUTE.getCode();
        ref_expr[len1 + 1] = SUM_FLAG;
        int gotoPos = len1 + 2;
        if (operandCount > 2) {
            // With a third operand the skip is written now, spanning from just after its own slot
            // to the end of the first SUM_FLAG marker.
            ByteConverter.putShort(tempBytesLen - currentPosOfByte - 2, ref_expr, currentPosOfByte);
            byte[] operand2Bytes = ops[operandCount - 1].getBytes();
            int len2 = operand2Bytes.length + tempBytesLen;
            byte[] withLast = new byte[len2];
            System.arraycopy(ref_expr, 0, withLast, 0, tempBytesLen);
            System.arraycopy(operand2Bytes, 0, withLast, tempBytesLen, operand2Bytes.length);
            ref_expr = new byte[len2 + 4];
            System.arraycopy(withLast, 0, ref_expr, 0, len2);
            ref_expr[len2] = BooleanFlags.ATTRIBUTE.getCode();
            ref_expr[len2 + 1] = SUM_FLAG;
            ref_expr[len2 + 2] = (byte) 0x03;
        }

        byte[] funcName_arg = new byte[ref_expr.length + 4];
        System.arraycopy(ref_expr, 0, funcName_arg, 0, ref_expr.length);
        funcName_arg[ref_expr.length] = BooleanFlags.VARIABLE_FUNCTION.getCode();
        funcName_arg[ref_expr.length + 1] = (byte) operandCount;
        funcName_arg[ref_expr.length + 2] = 1;
        funcName_arg[ref_expr.length + 3] = 0;
        int lastPos = funcName_arg.length - 1;
        // With two operands the skip slot is still empty, so it is set to reach the start of the
        // closing 4-byte function record.
        if (operandCount < 3) {
            ByteConverter.putShort(lastPos - currentPosOfByte - 5, funcName_arg, currentPosOfByte);
        }
        // The jump spans from just after its own slot to the last byte of the function record.
        ByteConverter.putShort(lastPos - gotoPos - 2, funcName_arg, gotoPos);
        return funcName_arg;
    }
}
