/*
 * Runs command lines through a child su or sh process and collects the exit code and output into a
 * CommandResult. The single-string overload wraps its argument in a one-element array and
 * delegates to the array overload. The array overload writes each command to the shell's standard
 * input and sends exit. It then reads standard output and standard error to their ends and waits
 * for the exit code. Exceptions are logged, not thrown, so callers check the returned object
 * instead of catching anything.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import androidx.annotation.Nullable;

import com.alsavio.basic.log.KXLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class CommandExecutionUtils {
    public static final String TAG = "CommandExecutionUtils";

    public static final String COMMAND_SU = "su";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_LINE_END = "\n";
    /**
     * Sent after the commands so the shell terminates; without it the shell keeps waiting for
     * input and the standard-output read below never reaches end of stream.
     */
    public static final String COMMAND_EXIT = "exit\n";

    private CommandExecutionUtils() {

    }

    public static CommandResult execCommand(@Nullable String command, boolean isRoot) {
        if (command == null) {
            return new CommandResult("commands is none.");
        }

        return execCommand(new String[]{command}, isRoot);
    }

    public static CommandResult execCommand(@Nullable String[] commands, boolean isRoot) {
        if (commands == null || commands.length == 0) {
            return new CommandResult("commands is none.");
        }

        // Starts with result -1 and null messages, so an exception thrown before waitFor returns
        // leaves the caller with -1, meaning no exit code was obtained.
        CommandResult commandResult = new CommandResult();
        Process process = null;
        DataOutputStream os = null;
        BufferedReader reader = null;
        BufferedReader errorReader = null;
        try {
            String command = isRoot ? COMMAND_SU : COMMAND_SH;
            process = Runtime.getRuntime().exec(command);

            os = new DataOutputStream(process.getOutputStream());
            for (String cmd : commands) {
                // Null and empty entries are skipped, and each remaining one is encoded with the
                // platform default charset and ended with a newline. For example, {"ls", null,
                // "pwd"} sends "ls\npwd\n" followed by "exit\n".
                if (cmd != null && !cmd.isEmpty()) {
                    os.write(cmd.getBytes());
                    os.writeBytes(CommandExecutionUtils.COMMAND_LINE_END);
                    os.flush();
                }
            }
            os.writeBytes(COMMAND_EXIT);
            os.flush();

            StringBuilder suc = new StringBuilder();
            StringBuilder err = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            String s;
            // readLine drops each line terminator and "\n" is appended back, so output lines "a"
            // and "b" become "a\nb\n" even if the process did not end with a newline.
            while ((s = reader.readLine()) != null) {
                suc.append(s).append(COMMAND_LINE_END);
            }

            while ((s = errorReader.readLine()) != null) {
                err.append(s).append(COMMAND_LINE_END);
            }
            // Waited for after the output is read, so a long output cannot fill the pipe and keep
            // the shell from exiting.
            commandResult.result = process.waitFor();

            commandResult.successMsg = suc.toString();
            commandResult.errorMsg = err.toString();
            KXLog.i(TAG, commandResult.result + " | " + commandResult.successMsg + " | " + commandResult.errorMsg);
        } catch (IOException exception) {
            String msg = exception.getMessage();
            if (msg != null) {
                KXLog.e(TAG, msg);
            } else {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            String msg = exception.getMessage();
            if (msg != null) {
                KXLog.e(TAG, msg);
            } else {
                exception.printStackTrace();
            }
        } finally {
            // All three closes share one try, so an IOException from an earlier close skips the
            // later ones; the process is destroyed outside that try either way.
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException exception) {
                String msg = exception.getMessage();
                if (msg != null) {
                    KXLog.e(TAG, msg);
                } else {
                    exception.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return commandResult;
    }

    public static final class CommandResult {

        /**
         * 结果码
         **/
        public int result = -1;
        /**
         * 成功信息
         **/
        public String successMsg;
        /**
         * 错误信息
         **/
        public String errorMsg;

        public CommandResult() {

        }

        public CommandResult(int result, @Nullable String successMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = "";
        }

        /**
         * Used for rejected input: code -1, empty success text, and the given text as the error
         * message.
         */
        public CommandResult(@Nullable String errorMsg) {
            this.result = -1;
            this.successMsg = "";
            this.errorMsg = errorMsg;
        }
    }
}
