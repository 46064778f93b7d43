/*
 * Reads per-task results from a JSON response by running regexes over its compact string form
 * rather than parsing it. findTaskJson picks out a task's flat object by its task_id, and small
 * extractors pull errno, errinfo or task_id out of that text. Patterns are compiled on first use
 * and kept in fields. updateContent swaps in new content without touching them. The patterns
 * expect "key":value with no spaces, which is how JSONObject.toString writes its output.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CPMyTaskGetNetworkResultParser {
    private String contentJson;
    private Pattern errnoPattern = null;
    private Pattern errinfoPattern = null;
    private Pattern taskIdPattern = null;
    private Pattern successPattern = null;
    private Pattern failedPattern = null;

    public CPMyTaskGetNetworkResultParser(@NonNull JSONObject jsonObject) {
        this.contentJson = jsonObject.toString();
    }

    public void updateContent(JSONObject jsonObject) {
        this.contentJson = jsonObject.toString();
    }

    /**
     * An unknown task gives an empty errno, so it is never reported as a success.
     */
    public boolean isTaskSuccess(String taskId) {
        String taskInfo = findTaskJson(taskId);
        String errno = extractErrno(taskInfo);
        return errno.equals("0");
    }

    /**
     * True when errno is empty or anything other than "0", so an unknown task counts as failed;
     * "-3" also fails.
     */
    public boolean isTaskFailed(String taskId) {
        String taskInfo = findTaskJson(taskId);
        String errno = extractErrno(taskInfo);
        return !(!errno.isEmpty() && errno.equals("0"));
    }

    public String taskFailedReason(String taskId) {
        String taskInfo = findTaskJson(taskId);
        return extractErrinfo(taskInfo);
    }

    public List<String> getAllFailedTaskIds() {
        if (failedPattern == null) {
            // Any object whose errno does not start with the digit 0 counts as failed, so a
            // negative or multi-digit code such as "-1" or "12" matches.
            failedPattern = Pattern.compile("\\{[^\\{]*\"errno\":[^0][^\\{]*\\}");
        }

        Matcher matcher = failedPattern.matcher(contentJson);
        List<String> taskIds = new LinkedList<>();
        while (matcher.find()) {
            taskIds.add(extractTaskId(contentJson.substring(matcher.start(),
                    matcher.end())));
        }

        return taskIds;
    }

    public List<String> getAllSuccessTaskIds() {
        if (successPattern == null) {
            successPattern = Pattern.compile("\\{[^\\{]*\"errno\":0[^\\{]*\\}");
        }

        Matcher matcher = successPattern.matcher(contentJson);
        List<String> taskIds = new LinkedList<>();
        while (matcher.find()) {
            taskIds.add(extractTaskId(contentJson.substring(matcher.start(),
                    matcher.end())));
        }

        return taskIds;
    }

    private String findTaskJson(String taskId) {
        // The id is quoted so regex characters in it match literally. The object may contain no
        // braces or brackets, so only flat objects match, and only the first match is used.
        String taskFinder = String.format("\\{[^\\{\\}\\]\\[]*\"task_id\":\"%s\"[^\\{\\}\\]\\[]*\\}",
                Pattern.quote(taskId));
        Pattern pattern = Pattern.compile(taskFinder);

        Matcher matcher = pattern.matcher(contentJson);
        if (matcher.find()) {
            return contentJson.substring(matcher.start(), matcher.end());
        } else {
            return "";
        }
    }

    private String extractErrno(String target) {
        if (errnoPattern == null) {
            errnoPattern = Pattern.compile("\"errno\":-?[0-9]\\d*");
        }

        Matcher matcher = errnoPattern.matcher(target);
        if (matcher.find()) {
            // Skips the 8 characters of "errno": and keeps the possibly negative digits.
            return target.substring(matcher.start() + 8, matcher.end());
        } else {
            return "";
        }
    }

    private String extractErrinfo(String target) {
        if (errinfoPattern == null) {
            errinfoPattern = Pattern.compile("\"errinfo\":\"[^,]*\"");
        }

        Matcher matcher = errinfoPattern.matcher(target);
        if (matcher.find()) {
            // Drops the 11 characters of "errinfo":" and the closing quote. The value cannot
            // contain a comma, or the pattern fails to match and "" is returned.
            return target.substring(matcher.start() + 11, matcher.end() - 1);
        } else {
            return "";
        }
    }

    private String extractTaskId(String target) {
        if (taskIdPattern == null) {
            taskIdPattern = Pattern.compile("\"task_id\":\"[^,]*\"");
        }

        Matcher matcher = taskIdPattern.matcher(target);
        if (matcher.find()) {
            // Same offsets as for errinfo; "task_id":" is also 11 characters long.
            return target.substring(matcher.start() + 11, matcher.end() - 1);
        } else {
            return "";
        }
    }
}
