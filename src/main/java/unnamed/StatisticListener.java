/*
 * Receives a request's RequestStatistic and a StatisticResult through separate callbacks.
 */
package unnamed;

import anet.channel.statist.RequestStatistic;

public interface StatisticListener {

    void onStatistic(RequestStatistic requestStatistic);

    void onResult(StatisticResult statisticData);
}
