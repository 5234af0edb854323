package solsalix.ezyhomes.delegates;

/**
 * Result callback for a web request; tag tells apart requests sharing one handler.
 */
public interface IWebResponse {
  void onSuccess(String tag, String response);

  void onFail(String tag, String errorMsg);
}
