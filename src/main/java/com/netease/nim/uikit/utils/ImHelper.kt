/*
 * Turns NIM TeamService callback lookups into suspend functions that coroutines can await.
 * searchTeam(String) looks up one team. searchTeams converts the ids to Long, queries them in
 * batches of ten through the private overload, and merges the results. Failures and exceptions
 * resume with null instead of throwing, so callers must read null as "not found or failed".
 */
package com.netease.nim.uikit.utils

import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamInfoResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Im助手
 */
object ImHelper {
    //根据tid(群id)搜索群工具
    suspend fun searchTeam(teamIdStr: String): Team? = suspendCoroutine { continuation ->
        NIMClient.getService(TeamService::class.java).searchTeam(teamIdStr)
            .setCallback(object : RequestCallback<Team> {
                override fun onSuccess(team: Team?) {
                    continuation.resume(team)
                }

                override fun onFailed(i: Int) {
                    continuation.resume(null)
                }

                override fun onException(e: Throwable?) {
                    continuation.resume(null)
                }
            })
    }

    //根据tids(群id列表)搜索群工具
    suspend fun searchTeams(teamIds: List<String>): List<Team>? {
        if (teamIds.isEmpty()) return null
        // Ids that do not parse as Long are dropped silently; for example, ["12", "abc"] queries
        // only 12.
        val listTemp = teamIds.mapNotNull { it.toLongOrNull() }
        val result = mutableListOf<Team>()
        // Batches run one after another, each suspending until its callback fires. For example, 25
        // ids become batches of 10, 10 and 5, and a batch that fails is skipped while the others
        // still add their teams.
        listTemp.chunked(10).forEach { chunk ->
            searchTeam(chunk)?.let {
                result.addAll(it)
            }
        }
        // When no batch returns any teams, the result is null rather than an empty list.
        return result.takeIf { it.isNotEmpty() }
    }
    private suspend fun searchTeam(tids: List<Long>):List<Team>? = suspendCoroutine { continuation ->
        NIMClient.getService(TeamService::class.java).searchTeam(tids)
            .setCallback(object : RequestCallback<TeamInfoResult> {
                override fun onSuccess(result: TeamInfoResult?) {
                    continuation.resume(result?.teamInfoList)
                }

                override fun onFailed(code: Int) {
                    LogUtils.e("searchTeam onFailed: $code")
                    continuation.resume(null)
                }

                override fun onException(exception: Throwable?) {
                    LogUtils.e("searchTeam onException: ${exception?.message}")
                    continuation.resume(null)
                }
            })
    }

}
