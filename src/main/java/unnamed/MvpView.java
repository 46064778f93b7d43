/*
 * View contract for a presenter-driven screen: takes a model of type R, layout options and config,
 * shows loading, progress and error states, and signals completion through Callback2.
 */
package unnamed;

public interface MvpView<R extends ViewModelBase> {
  void setModel(R model);

  void showLoading();

  void hideLoading();

  void setLayoutOptions(RoadTaskController options);

  void showErrorCode(int errorCode);


  void setCallback(Callback2 callback);

  void refresh();

  void setViewConfig(ViewConfig config);

  void setProgressVisible(boolean visible);

  void onDestroy();

  interface Callback2 {
    void onComplete();
  }
}
