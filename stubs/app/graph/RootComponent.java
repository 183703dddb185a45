// Stand-in for the ad SDK, which this project does not hold.
package app.graph;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** The SDK's root graph; the fields stay empty here. */
public class RootComponent {
  ValueSource<AdapterRegistry> adapterRegistry;
  ValueSource<String> appIdentifier;
  ValueSource auxiliarySignal;
  SettingsBinderFactory binderFactory;
  ValueSource<util.Clock> clock;
  ValueSource<ClockSettings> clockSettings;
  InstanceSource configHolder;
  ContextHolder contextHolder;
  ValueSource<DeviceInfo> deviceInfo;
  ValueSource<DeviceProperties> deviceProperties;
  ValueSource<Executor> executor;
  ExecutorHolder executorHolder;
  ValueSource<IdGenerator> idGenerator;
  ValueSource<LoaderBackend> loaderBackend;
  MeasurementSettings measurementSettings;
  ValueSource<Metrics> metrics;
  ValueSource<NetworkState> networkState;
  ValueSource pipelineSource;
  PreloadClock preloadClock;
  PreloadExecutor preloadExecutor;
  ValueSource<ArrayDeque<PreloadEntry>> preloadQueue;
  ValueSource<QuerySettings> querySettings;
  RenderConfig renderConfig;
  ValueSource<RenderSettings> renderSettings;
  ValueSource<ResolverBackend> resolverBackend;
  ValueSource<ResponseCache> responseCache;
  ValueSource<ScheduledExecutorService> scheduledExecutor;
  SharedPrefsFactory sharedPrefsFactory;
  ValueSource<SignalCache<SignalValue>> signalCache;
  ValueSource<Storage> storage;
  ValueSource<StoreBackend> storeBackend;
  ValueSource<VersionInfo> versionInfo;
  ValueSource<WebViewState> webViewState;
  ValueSource<WorkerPool> workerPool;
}
