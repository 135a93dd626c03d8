/*
 * Picks which tiered challenge task to show, or where a list should scroll, from tasks that each
 * carry a limit score and a status. Every function first sorts a copy by ascending limit score.
 * This makes firstOrNull return the lowest matching tier and lastOrNull the highest.
 */
package app.chat

import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks

/**
 * 功能：挑战任务选择器。
 */
object ChallengeTaskPicker {

    /**
     * 选择当前用于卡片展示的任务。
     * 优先级为：状态为3 -> 状态为2且分数达到 ->
     * 状态为1或4且分数达到的最高档位 -> null。
     */
    fun selectActiveTask(taskList: List<TLDCFamilyChallengeTasks>?): TLDCFamilyChallengeTasks? {
        if (taskList == null || taskList.isEmpty()) {
            return null
        }
        // The completed score is read from the first element of the unsorted input and applied to
        // every tier.
        val score = taskList[0].getCompleteScore()
        val items = taskList.sortedWith { a, b -> a.getLimitScore().compareTo(b.getLimitScore()) }
        val finished = items.firstOrNull { it.status == 3 }
        if (finished != null) return finished
        val claimable = items.firstOrNull { it.status == 2 && score >= it.getLimitScore() }
        if (claimable != null) return claimable
        // Example: limits 100, 200 and 300, with statuses 1, 4 and 1 and a score of 250. No task
        // has status 3 or 2, so the tier at 200 is returned.
        val inProgress = items.lastOrNull { (it.status == 1 || it.status == 4) && score >= it.getLimitScore() }
        return inProgress
    }

    /**
     * 按传入积分选择对应任务。
     * 优先返回状态为1且分数达到的最高档位，其次返回第一个分数未达到的档位，否则返回最后一个档位。
     */
    fun selectTaskForScore(tasks: List<TLDCFamilyChallengeTasks>, score: Int): TLDCFamilyChallengeTasks? {
        val items = tasks.sortedWith { a, b -> a.getLimitScore().compareTo(b.getLimitScore()) }
        val current = items.lastOrNull { it.status == 1 && score >= it.getLimitScore() }
        if (current != null) return current
        val unlocked = items.firstOrNull { score < it.getLimitScore() }
        return unlocked ?: items.last()
    }

    /**
     * 返回分数已达到的最高档位在原列表中的位置。
     * 列表为空或没有达到的档位时返回 0。
     */
    fun indexOfLatestAvailable(taskList: List<TLDCFamilyChallengeTasks>?): Int {
        if (taskList == null || taskList.isEmpty()) {
            return 0
        }
        val score = taskList[0].getCompleteScore()
        val items = taskList.sortedWith { a, b -> a.getLimitScore().compareTo(b.getLimitScore()) }
        var index = 0
        val unlocked = items.lastOrNull { score >= it.limitScore }
        if (unlocked != null) {
            // The index is looked up in the original unsorted list, and indexOf returns the first
            // equal element.
            index = taskList.indexOf(unlocked)
        }
        return index
    }
}
