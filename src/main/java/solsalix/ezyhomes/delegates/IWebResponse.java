package solsalix.ezyhomes.delegates;

/**
 * Result callback for a web request; url tells apart requests sharing one handler.
 */
public interface IWebResponse {
  void onSuccess(String result, String url);

  void onFail(String message, String url);
}
