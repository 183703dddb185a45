// Stand-ins for the ad SDK, which this project does not hold: the types that only app.graph names.
package app.graph;

import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import java.util.HashSet;

/** Base of the factories: get() returns a new value from the maker (a plain object by default). */
class Factory implements ValueSource {
  private final ValueSource maker;

  Factory() {
    this(Object::new);
  }

  Factory(ValueSource maker) {
    this.maker = maker;
  }

  @Override
  public Object get() {
    return maker.get();
  }
}

final class SessionComponent {
  final RootComponent root;
  final AppComponent app;
  final request.RequestModule requestModule;
  final AdConfiguration adConfiguration;
  final SessionModule sessionModule;

  SessionComponent(
      RootComponent root,
      AppComponent app,
      request.RequestModule requestModule,
      AdConfiguration adConfiguration,
      SessionModule sessionModule) {
    this.root = root;
    this.app = app;
    this.requestModule = requestModule;
    this.adConfiguration = adConfiguration;
    this.sessionModule = sessionModule;
  }
}

final class ConfigDefaults {
  static final ConfigFactory CONFIG = new ConfigFactory();
}

final class KeyDefaults {
  static final ValueSource<String> KEY = String::new;
}

final class StateDefaults {
  static final ValueSource<ProcessState> STATE = ProcessState::new;
}

class BoundListener<T> {}

class FutureValue<T> {}

class RendererRegistry<T> {}

class SignalCache<T> {}

class AdConfiguration {}

class AdEventTracker {}

class AdapterMonitor {}

class AdapterRegistry {}

class AppConfigs {}

class AppEventListener {}

class ClickDispatcher {}

class ClickListener {}

class Client {}

class ClockSettings {}

class Connection {}

class ContentUrlSetting {}

class ContextHolder {}

class Counter {}

class DataStore {}

class DeviceInfo {}

class DeviceProperties {}

class ExecutorHolder {}

class IdGenerator {}

class ImpressionListener {}

class LifecycleListener {}

class ListenerExecutor {}

class ListenerRegistry {}

class LoadEventListener {}

class LoaderBackend {}

class LoaderState {}

class MeasurementSettings {}

class Metrics {}

class MetricsCollector {}

class NetworkState {}

class Pinger {}

class PolicyConfig {}

class PreloadClock {}

class PreloadEntry {}

class PreloadExecutor {}

class ProcessState {}

class ProxyStore {}

class QueryInfo {}

class QuerySettings {}

class RenderConfig {}

class RenderSettings {}

class RendererHub {}

class RequestBuilder {}

class RequestEventListener {}

class RequestQueue {}

class RequestTicket {}

class Resolver {}

class ResolverBackend {}

class ResourceTracker {}

class ResponseCache {}

class ResponseProcessor {}

class SessionClock {}

class SessionModule {}

class SignalValue {}

class StageChain {}

class StageListener {}

class StageLog {}

class StageMonitor {}

class Storage {}

class StoreBackend {}

class VersionInfo {}

class VideoListener {}

class WebViewState {}

class WorkerPool {}

class AdLoaderConfigFactory extends Factory {
  AdLoaderConfigFactory(
      InstanceSource a, TaskRunnerFactory b, ExecutorHolder c, CookieJarFactory d,
      BackgroundExecutor e, LoadListenerSetFactory f, ImpressionListenerSetFactory g) {}
}

class AdLoaderFactory<T> extends Factory {
  AdLoaderFactory(
      AdLoaderConfigFactory a, CookieJarFactory b, ValueSource c, SettingsHandlerMapFactory d,
      AdRequestPipelineFactory e, ValueSource f, InstanceSource g, PreloadManagerFactory h,
      SignalGathererFactory i, PreloadListenerFactory j, ValueSource k) {
    super(AdLoader::new);
  }
}

class AdRequestPipelineFactory<T> extends Factory {
  AdRequestPipelineFactory(
      ValueSource a, ValueSource b, ValueSource c, ValueSource d, ValueSource e, ValueSource f,
      ValueSource g, ValueSource h) {}
}

class AdapterCallbackFactory extends Factory {
  AdapterCallbackFactory(CookieJarFactory a) {}

  AdapterCallbackFactory(adapters.ListenerHub a, ValueSource b, int k) {}
}

class AdapterClickFactory extends Factory {
  AdapterClickFactory(adapters.ListenerHub a, ValueSource b, int k) {}
}

class AdapterCloseFactory extends Factory {
  AdapterCloseFactory(adapters.ListenerHub a, ValueSource b, int k) {}
}

class AdapterEventFactory extends Factory {
  AdapterEventFactory(adapters.ListenerHub a, ValueSource b, int k) {}
}

class AdapterListenerFactory extends Factory {
  AdapterListenerFactory(ExecutorModule a, ValueSource b, int k) {
    super(BoundListener::new);
  }
}

class AdapterMonitorFactory extends Factory {
  AdapterMonitorFactory(
      TaskRunnerFactory a, CookieJarFactory b, ExecutorHolder c, RequestClockFactory d,
      ValueSource e) {
    super(AdapterMonitor::new);
  }
}

class AdapterSignalFactory extends Factory {
  AdapterSignalFactory(ValueSource a, CookieJarFactory b, BackgroundExecutor c) {}
}

class AppConfigsFactory extends Factory {
  AppConfigsFactory(
      ContextHolder a, EventBusFactory b, ExecutorHolder c, ConfigFactory d, ValueSource e) {
    super(AppConfigs::new);
  }
}

class AppContextSignalFactory extends Factory {
  AppContextSignalFactory(AppContextModule a) {}
}

class AppEventListenerFactory extends Factory {
  AppEventListenerFactory(ValueSource a, int k) {
    super(BoundListener::new);
  }

  AppEventListenerFactory(ValueSource a) {
    super(BoundListener::new);
  }
}

class AppInfoFactory extends Factory {
  AppInfoFactory(AppContextModule a) {}
}

class AppOpenRendererFactory extends Factory {
  AppOpenRendererFactory(
      InstanceSource a, ValueSource b, ValueSource c, ValueSource d, CookieJarFactory e,
      ExecutorHolder f) {}
}

class CachedSignalFactory extends Factory {
  CachedSignalFactory(ValueSource a, CookieJarFactory b, TaskRunnerFactory c, ValueSource d) {}
}

class ChainListenerFactory extends Factory {
  ChainListenerFactory(ValueSource a, ValueSource b) {
    super(BoundListener::new);
  }
}

class ClockSourceFactory extends Factory {
  ClockSourceFactory(ValueSource a) {}
}

class ConfigFactory extends Factory {}

class ConfigListenerFactory extends Factory {
  ConfigListenerFactory(ValueSource a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }

  ConfigListenerFactory(adapters.ListenerHub a, ValueSource b) {}
}

class ConnectionFactory extends Factory {
  ConnectionFactory(ValueSource a, ValueSource b, int k) {
    super(Connection::new);
  }

  ConnectionFactory(ValueSource a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }
}

class ConnectionSignalFactory extends Factory {
  ConnectionSignalFactory(
      ConnectionWrapperFactory a, ValueSource b, ValueSource c, ValueSource d,
      CookieJarFactory e) {}
}

class ConnectionWrapperFactory extends Factory {
  ConnectionWrapperFactory(ValueSource a) {}
}

class ContentUrlSettingFactory extends Factory {
  ContentUrlSettingFactory(RequestClockFactory a, int k) {
    super(ContentUrlSetting::new);
  }
}

class ContentVerticalSettingFactory extends Factory {
  ContentVerticalSettingFactory(RequestClockFactory a, int k) {}

  ContentVerticalSettingFactory(SourceSet a, int k) {
    super(MetricsCollector::new);
  }
}

class ContextFactory extends Factory {
  ContextFactory(AppContextModule a, TaskRunnerFactory b) {
    super(() -> new ContextWrapper(null));
  }

  ContextFactory(ListenerExecutor a, ValueSource b, int k) {}

  ContextFactory(ValueSource a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }
}

class ContextPackageFactory extends Factory {
  ContextPackageFactory(ValueSource a) {}
}

class ContextSignalFactory extends Factory {
  ContextSignalFactory(ValueSource a, int k) {}
}

class CookieJarFactory extends Factory {
  CookieJarFactory(AppContextModule a) {}
}

class CookieSignalFactory extends Factory {
  CookieSignalFactory(CookieJarFactory a, ExecutorHolder b, ClockSourceFactory c) {}
}

class CounterFactory extends Factory {
  CounterFactory(ValueSource a, int k) {
    super(Counter::new);
  }

  CounterFactory(TaskRunnerFactory a, int k) {}

  CounterFactory(SourceMap a, int k) {
    super(RendererRegistry::new);
  }
}

class DataStoreFactory extends Factory {
  DataStoreFactory(ValueSource a, ClockSourceFactory b, int k) {
    super(DataStore::new);
  }
}

class DefaultHandlerFactory extends Factory {}

class DeviceSignalFactory extends Factory {
  DeviceSignalFactory(ValueSource a, ValueSource b, ValueSource c, int k) {}
}

class EventBusFactory extends Factory {
  EventBusFactory(TaskRunnerFactory a) {}
}

class EventRelayFactory extends Factory {
  EventRelayFactory(client.EventRelay a, ValueSource b) {}
}

class ExecutorBoundFactory extends Factory {
  ExecutorBoundFactory(int k, ListenerExecutor b) {}
}

class ExecutorSignalFactory extends Factory {
  ExecutorSignalFactory(ListenerExecutor a, TaskRunnerFactory b, ExecutorHolder c, int k) {}
}

class ExecutorSignalSourceFactory extends Factory {
  ExecutorSignalSourceFactory(int k, ListenerExecutor b) {}
}

class FutureSignalFactory extends Factory {
  FutureSignalFactory(ValueSource a, ListenerExecutor b, int k) {}
}

class IdSignalFactory extends Factory {
  IdSignalFactory(RunnerStampFactory a, ValueSource b) {}
}

class ImpressionListenerFactory extends Factory {
  ImpressionListenerFactory(ValueSource a, ValueSource b, int k) {
    super(BoundListener::new);
  }
}

class ImpressionListenerSetFactory extends Factory {
  ImpressionListenerSetFactory(SourceSet a) {}
}

class InspectorGestureFactory extends Factory {
  InspectorGestureFactory(ValueSource a, int k) {}
}

class InstanceSignalFactory extends Factory {
  InstanceSignalFactory(InstanceSource a, int k) {}
}

class ListSignalFactory extends Factory {
  ListSignalFactory(SourceSet a, int k) {}

  ListSignalFactory(ValueSource a, int k) {}
}

class ListenerSourceFactory extends Factory {
  ListenerSourceFactory(ValueSource a, InstanceSource b, int k) {
    super(ListenerRegistry::new);
  }

  ListenerSourceFactory(StorageListenerFactory a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }
}

class LoadListenerFactory extends Factory {
  LoadListenerFactory(ValueSource a, int k) {
    super(BoundListener::new);
  }
}

class LoadListenerSetFactory extends Factory {
  LoadListenerSetFactory(SourceSet a) {}
}

class LoadTrackerFactory extends Factory {
  LoadTrackerFactory(ValueSource a) {}
}

class LoaderStateFactory extends Factory {
  LoaderStateFactory(ValueSource a, InstanceSource b, int k) {
    super(LoaderState::new);
  }
}

class MeasurementNpaFactory extends Factory {
  MeasurementNpaFactory(MeasurementSettings a) {}
}

class NavigatorFactory extends Factory {
  NavigatorFactory(client.EventRelay a, ValueSource b, int k) {}
}

class NetworkSignalFactory extends Factory {
  NetworkSignalFactory(
      ListenerExecutor a, ValueSource b, BackgroundExecutor c, ValueSource d, CookieJarFactory e,
      InstanceSource f, int k) {}
}

class PackageInfoFactory extends Factory {
  PackageInfoFactory(ValueSource a, PackageManagerFactory b, int k) {
    super(PackageInfo::new);
  }

  PackageInfoFactory(ValueSource a, CookieJarFactory b, int k) {}

  PackageInfoFactory(ListenerExecutor a, TaskRunnerFactory b, int k) {}
}

class PackageManagerFactory extends Factory {
  PackageManagerFactory(ValueSource a) {}
}

class PingerFactory extends Factory {
  PingerFactory(TaskRunnerFactory a, ValueSource b, SharedPrefsFactory c, int k) {
    super(Pinger::new);
  }
}

class PolicyViolationFactory extends Factory {
  PolicyViolationFactory(InstanceSource a, int k) {}

  PolicyViolationFactory(ValueSource a, int k) {}
}

class PoolStringFutureFactory extends Factory {
  PoolStringFutureFactory(ValueSource a, TaskRunnerFactory b, int k) {
    super(FutureValue::new);
  }
}

class PreloadCacheFactory extends Factory {
  PreloadCacheFactory(ContextHolder a) {}
}

class PreloadListenerFactory extends Factory {
  PreloadListenerFactory(SourceList a, LoadListenerSetFactory b) {}
}

class PreloadManagerFactory extends Factory {
  PreloadManagerFactory(PreloadCacheFactory a, PreloadQueueFactory b) {}
}

class PreloadQueueFactory extends Factory {
  PreloadQueueFactory(
      ContextHolder a, ValueSource b, PreloadExecutor c, PreloadClock d, ValueSource e) {}
}

class PreloadSignalFactory extends Factory {
  PreloadSignalFactory(ContextPackageFactory a, PreloadQueueFactory b) {}
}

class PreloadTimingFactory extends Factory {
  PreloadTimingFactory(CookieJarFactory a, PreloadSignalFactory b, ValueSource c, ValueSource d) {}
}

class ProxyLifecycleFactory extends Factory {
  ProxyLifecycleFactory(ValueSource a, ValueSource b) {
    super(BoundListener::new);
  }
}

class ProxyListenerFactory extends Factory {
  ProxyListenerFactory(ValueSource a, ValueSource b) {
    super(BoundListener::new);
  }
}

class ProxyStoreFactory extends Factory {
  ProxyStoreFactory(ValueSource a, ValueSource b, int k) {
    super(ProxyStore::new);
  }
}

class QueryInfoFactory extends Factory {
  QueryInfoFactory(ValueSource a, int k) {
    super(QueryInfo::new);
  }

  QueryInfoFactory(SourceSet a, int k) {
    super(ClickDispatcher::new);
  }
}

class QuerySignalFactory extends Factory {
  QuerySignalFactory(
      ValueSource a, BackgroundExecutor b, ValueSource c, ValueSource d, CookieJarFactory e,
      ValueSource f, ValueSource g) {}
}

class QueueFactory extends Factory {
  QueueFactory(TaskRunnerFactory a, ClockSourceFactory b, int k) {
    super(RequestQueue::new);
  }

  QueueFactory(ListenerExecutor a, StageListenerFactory b, int k) {
    super(HashSet::new);
  }
}

class RelayBridgeFactory extends Factory {
  RelayBridgeFactory(client.EventRelay a, ValueSource b) {}
}

class RelayClientFactory extends Factory {
  RelayClientFactory(ValueSource a, ClockSourceFactory b, CookieJarFactory c, int k) {
    super(Client::new);
  }

  RelayClientFactory(client.EventRelay a, ValueSource b) {}
}

class RelayMetricsFactory extends Factory {
  RelayMetricsFactory(client.EventRelay a, ValueSource b) {}
}

class RelayMonitorFactory extends Factory {
  RelayMonitorFactory(ValueSource a, StageMonitorFactory b) {
    super(StageMonitor::new);
  }

  RelayMonitorFactory(client.EventRelay a, ValueSource b) {}
}

class RelayStageFactory extends Factory {
  RelayStageFactory(client.EventRelay a, ValueSource b, ListenerExecutor c, int k) {}
}

class RelayTimerFactory extends Factory {
  RelayTimerFactory(ValueSource a, TaskRunnerFactory b) {}

  RelayTimerFactory(client.EventRelay a, ValueSource b) {}
}

class RemoteConfigFactory extends Factory {
  RemoteConfigFactory(RemoteConfigModule a, ValueSource b) {}
}

class RenderConfigFactory extends Factory {
  RenderConfigFactory(int k, RenderConfig b) {}

  RenderConfigFactory(int k, SettingsModule b) {}
}

class RenderInBrowserFactory extends Factory {
  RenderInBrowserFactory(ValueSource a, int k) {}
}

class RendererHubFactory extends Factory {
  RendererHubFactory(
      ValueSource a, ValueSource b, ValueSource c, ExecutorHolder d, SettingsBinderFactory e,
      ValueSource f, RenderConfigFactory g) {
    super(RendererHub::new);
  }
}

class RequestClockFactory extends Factory {
  RequestClockFactory(ValueSource a) {}
}

class RequestComposerFactory extends Factory {
  RequestComposerFactory(
      TaskRunnerFactory a, SignalGathererFactory b, ValueSource c, IdSignalFactory d,
      RequestClockFactory e) {}
}

class RequestLifecycleFactory extends Factory {
  RequestLifecycleFactory(ValueSource a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }
}

class RequestListenerFactory extends Factory {
  RequestListenerFactory(ListenerExecutor a, TaskRunnerFactory b, int k) {}

  RequestListenerFactory(ValueSource a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }
}

class RequestTicketFactory extends Factory {
  RequestTicketFactory(
      ValueSource a, ExecutorHolder b, ConnectionWrapperFactory c, ValueSource d, ValueSource e,
      AppInfoFactory f, ValueSource g, ValueSource h) {
    super(RequestTicket::new);
  }
}

class ResolverFactory extends Factory {
  ResolverFactory(ValueSource a, CookieJarFactory b) {
    super(Resolver::new);
  }
}

class ResolverListenerFactory extends Factory {
  ResolverListenerFactory(ValueSource a) {}
}

class ResolverSignalFactory extends Factory {
  ResolverSignalFactory(ListenerExecutor a, ValueSource b, int k) {}
}

class ResourceTrackerFactory extends Factory {
  ResourceTrackerFactory(ValueSource a, ValueSource b, ClockSourceFactory c, int k) {
    super(ResourceTracker::new);
  }

  ResourceTrackerFactory(ListenerExecutor a, TaskRunnerFactory b, SourceSet c, int k) {}
}

class ResponseParserFactory extends Factory {
  ResponseParserFactory(ValueSource a, ValueSource b, ValueSource c, ValueSource d) {}
}

class ResponseProcessorFactory extends Factory {
  ResponseProcessorFactory(
      SettingsModule a, ValueSource b, ResponseParserFactory c, ValueSource d) {
    super(ResponseProcessor::new);
  }
}

class RouterFactory extends Factory {
  RouterFactory(ValueSource a, ListenerExecutor b, int k) {}
}

class RunnerInfoFactory extends Factory {
  RunnerInfoFactory(TaskRunnerFactory a, int k) {}
}

class RunnerSignalFactory extends Factory {
  RunnerSignalFactory(TaskRunnerFactory a, int k) {}

  RunnerSignalFactory(ValueSource a, int k) {}
}

class RunnerStampFactory extends Factory {
  RunnerStampFactory(TaskRunnerFactory a) {}
}

class SettingHandlerFactory extends Factory {
  SettingHandlerFactory(int k, ValueSource b) {}

  SettingHandlerFactory(int k, SettingsModule b) {}

  SettingHandlerFactory(int k, SourceSet b) {
    super(AdEventTracker::new);
  }
}

class SettingsAdapterFactory extends Factory {
  SettingsAdapterFactory(int k, SettingsModule b) {}
}

class SettingsBinderFactory extends Factory {
  SettingsBinderFactory(int k, SettingsModule b) {}
}

class SettingsFetchFactory extends Factory {
  SettingsFetchFactory(int k, SettingsModule b) {}
}

class SettingsHandlerMapFactory extends Factory {
  SettingsHandlerMapFactory(SourceMap a, SourceMap b) {}
}

class SettingsJoinFactory extends Factory {
  SettingsJoinFactory(int k, SettingsModule b) {}
}

class SettingsKeyFactory extends Factory {
  SettingsKeyFactory(int k, SettingsModule b) {}
}

class SettingsLoadFactory extends Factory {
  SettingsLoadFactory(int k, SettingsModule b) {}
}

class SettingsMetricsFactory extends Factory {
  SettingsMetricsFactory(int k, SettingsModule b) {}
}

class SettingsPauseFactory extends Factory {
  SettingsPauseFactory(int k, SettingsModule b) {}
}

class SettingsQueryFactory extends Factory {
  SettingsQueryFactory(int k, SettingsModule b) {}
}

class SettingsQueueFactory extends Factory {
  SettingsQueueFactory(int k, SettingsModule b) {}
}

class SettingsReporterFactory extends Factory {
  SettingsReporterFactory(int k, SettingsModule b) {}
}

class SettingsVisibilityFactory extends Factory {
  SettingsVisibilityFactory(int k, SettingsModule b) {}
}

class SettingsWatcherFactory extends Factory {
  SettingsWatcherFactory(SettingsModule a) {}
}

class SharedPrefsFactory extends Factory {
  SharedPrefsFactory(int k, SettingsModule b) {}
}

class SignalGathererFactory extends Factory {
  SignalGathererFactory(
      ValueSource a, ExecutorHolder b, PackageManagerFactory c, EventBusFactory d, ValueSource e,
      ValueSource f, RequestClockFactory g, ValueSource h, SignalSet i) {}
}

class StageChainFactory extends Factory {
  StageChainFactory(ValueSource a, SourceSet b, ValueSource c) {
    super(StageChain::new);
  }
}

class StageListenerFactory extends Factory {
  StageListenerFactory(ValueSource a, SourceMap b) {}
}

class StageLogFactory extends Factory {
  StageLogFactory(SourceSet a, ValueSource b, int k) {
    super(StageLog::new);
  }

  StageLogFactory(PackageManagerFactory a, ValueSource b, int k) {}

  StageLogFactory(SettingsModule a, SourceSet b) {
    super(ContentLoader::new);
  }
}

class StageMonitorFactory extends Factory {
  StageMonitorFactory(SourceSet a) {}
}

class StorageListenerFactory extends Factory {
  StorageListenerFactory(TaskRunnerFactory a, ValueSource b) {}
}

class StringFutureFactory extends Factory {
  StringFutureFactory(ValueSource a, ValueSource b, int k) {
    super(FutureValue::new);
  }
}

class TaskRunnerFactory extends Factory {
  TaskRunnerFactory(ContextHolder a) {}
}

class TaskSignalFactory extends Factory {
  TaskSignalFactory(TaskRunnerFactory a, int k) {}
}

class TimingFactory extends Factory {
  TimingFactory(ValueSource a) {}
}

class TimingListenerFactory extends Factory {
  TimingListenerFactory(TimingFactory a, int k) {
    super(BoundListener::new);
  }
}

class VersionSignalFactory extends Factory {
  VersionSignalFactory(ValueSource a, ValueSource b, int k) {}

  VersionSignalFactory(RequestComposerFactory a, RequestClockFactory b, int k) {
    super(RequestBuilder::new);
  }
}

class VideoListenerFactory extends Factory {
  VideoListenerFactory(ValueSource a, ListenerExecutor b, int k) {
    super(BoundListener::new);
  }
}

class WrappedSignalFactory extends Factory {
  WrappedSignalFactory(AppContextSignalFactory a) {}
}

class ZoneListenerFactory extends Factory {
  ZoneListenerFactory(ValueSource a, ListenerExecutor b, ValueSource c, int k) {
    super(BoundListener::new);
  }
}
