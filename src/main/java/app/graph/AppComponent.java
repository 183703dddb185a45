/*
 * Builds a child dependency graph entirely inside its constructor, from the parent RootComponent's
 * shared sources plus the modules and objects passed in. Each step creates a factory or source
 * object from ones made earlier, groups them into SourceSet, SourceMap or SourceList collections,
 * and feeds those into larger factories. The path ends in two sources the component hands out: the
 * ad loader and the content loader. Every field typed ValueSource is assigned the result of
 * Memoizer.memoize, while the fields typed as concrete factories hold plain new instances. The
 * overridden methods read fields the constructor has already set, and createSession passes this
 * component on to each new SessionComponent.
 */
package app.graph;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Child dependency graph, wired from the root component's sources and the given modules. */
public final class AppComponent extends BaseAppComponent {
  /**
   * Set by a field initializer, which Java runs before the constructor body, so it already holds
   * this component when the constructor wraps it in an InstanceSource for the app-open renderer
   * and when createSession passes it on.
   */
  public final AppComponent selfRef = this;
  /**
   * Kept so createSession can give every SessionComponent the same root graph this component was
   * built from.
   */
  public final RootComponent parentComponent;
  public final AppContextModule appContext;
  public final SettingsModule settings;
  public final TaskRunnerFactory taskRunner;
  public final ClockSourceFactory clockSource;
  /**
   * Like every other ValueSource field here, this is assigned whatever Memoizer.memoize returns
   * for its factory; fields typed as a concrete factory class skip that wrapping.
   */
  public final ValueSource<RequestQueue> requestQueue;
  public final RemoteConfigFactory remoteConfig;
  public final EventBusFactory eventBus;
  public final ValueSource<String> keyProvider;
  public final ValueSource<AppConfigs> appConfigs;
  /**
   * Built with InstanceSource.ofNullable, so it may wrap the null sessionClock the constructor
   * accepts.
   */
  public final InstanceSource clockHolder;
  public final ValueSource<ListenerRegistry> mainSource;
  public final ValueSource<BoundListener<RequestEventListener>> configSource;
  public final ValueSource<DataStore> dataSource;
  public final ValueSource<ProxyStore> proxySource;
  public final ValueSource<Counter> countSource;
  public final ValueSource<ResourceTracker> resSource;
  public final ValueSource<BoundListener<RequestEventListener>> proxyListenerSource;
  public final ValueSource<LoaderState> loaderSource;
  public final NavigatorFactory navigator;
  public final SharedPrefsFactory sharedPrefs;
  public final CookieJarFactory cookieJar;
  public final ValueSource<Resolver> resolver;
  public final RouterFactory router;
  public final ValueSource<StageConfig> signalsStageSource;
  public final ValueSource<StageConfig> adSource;
  public final ValueSource<Set<BoundListener<StageListener>>> setSource;
  public final ValueSource<StageChain> chain;
  public final ValueSource<StageLog> stageLogSource;
  public final ValueSource<BoundListener<StageListener>> chainListenerSource;
  public final ValueSource<Timing> timingSource;
  public final ValueSource<BoundListener<StageListener>> timingListenerSource;
  public final ValueSource<StageMonitor> stageMonitorSource;
  public final ValueSource<Context> contextSource;
  public final ValueSource<PackageInfo> packageInfoSource;
  public final ValueSource<FutureValue<String>> contextStringFuture;
  public final RequestClockFactory requestClock;
  public final ValueSource<Client> clientSource;
  public final ValueSource<Connection> connectionSource;
  public final ConnectionWrapperFactory connectionWrapper;
  public final ValueSource<FutureValue<String>> poolStringFuture;
  public final ValueSource<QueryInfo> queryInfoSource;
  public final ValueSource<String> versionSource;
  public final SignalGathererFactory signalGatherer;
  public final ValueSource<RequestBuilder> requestBuilderSource;
  public final ValueSource<BoundListener<RequestEventListener>> requestListenerSource;
  public final ValueSource<ContentLoader> contentLoaderSource;
  public final ValueSource<BoundListener<LoadEventListener>> loadListenerSource;
  public final ValueSource<AdapterMonitor> adapterMonitorSource;
  public final ValueSource<BoundListener<LoadEventListener>> adapterListenerSource;
  public final ValueSource<BoundListener<LoadEventListener>> zoneSource;
  public final ValueSource<BoundListener<LoadEventListener>> storageListenerSource;
  public final ValueSource<BoundListener<ImpressionListener>> impressionListenerSource;
  public final ValueSource<ContentUrlSetting> contentUrlSettingSource;
  public final ValueSource<ProcessState> processStateSource;
  public final ValueSource<ResponseProcessor> responseProcessorSource;
  public final ValueSource<RequestTicket> requestTicketSource;
  public final ValueSource<Pinger> pingerSource;
  public final ValueSource<RendererHub> rendererHubSource;
  public final ValueSource<RendererRegistry<AdResult>> rendererRegistrySource;
  public final ValueSource<BoundListener<ClickListener>> clickListenerSource;
  public final ValueSource<ClickDispatcher> clickDispatcherSource;
  public final ValueSource<AdLoader<AdResult>> adLoaderSource;
  public final LoadTrackerFactory loadTracker;
  public final SettingHandlerFactory settingHandler;
  public final AdapterEventFactory adapterEventHandler;
  public final EventRelayFactory eventRelayHandler;
  public final handlers.SettingsEventFactory settingsEventHandler;
  public final AdapterCallbackFactory adapterCallbackHandler;
  public final ValueSource<BoundListener<VideoListener>> videoListenerSource;
  public final RelayTimerFactory relayTimer;
  public final SettingsWatcherFactory settingsWatcher;
  public final SettingsReporterFactory settingsReporter;
  public final AdapterCloseFactory adapterCloseHandler;
  public final ValueSource<BoundListener<AppEventListener>> appEventListenerSource;
  public final RelayMonitorFactory relayMonitor;
  public final SettingsBinderFactory settingsBinder;
  public final SettingsQueryFactory settingsQueryHandler;
  public final SettingsPauseFactory settingsPauseHandler;
  public final ValueSource<BoundListener<LifecycleListener>> connectionLifecycleSource;
  public final ValueSource<BoundListener<LifecycleListener>> mainLifecycleSource;
  public final ValueSource<BoundListener<LifecycleListener>> proxyLifecycleSource;
  public final RelayClientFactory relayClient;
  public final SettingsJoinFactory settingsJoinHandler;
  public final SettingsLoadFactory settingsLoadHandler;
  public final ValueSource<BoundListener<LifecycleListener>> requestLifecycleSource;
  public final ValueSource<MetricsCollector> metricsCollectorSource;
  public final SettingsVisibilityFactory settingsVisibilityHandler;
  public final DefaultHandlerFactory defaultHandler;
  public final SettingsFetchFactory settingsFetchHandler;
  public final ValueSource<AdEventTracker> adEventTrackerSource;
  public final SettingsQueueFactory settingsQueueHandler;
  public final SettingsKeyFactory settingsKeyHandler;

  /**
   * Steps run strictly in dependency order: each field and local is created before anything that
   * reads it. Java's definite-assignment rules reject reading a blank final field by its simple
   * name before it is assigned, and a local cannot be used before it is declared, so moving a line
   * above its inputs fails to compile rather than failing at run time.
   */
  public AppComponent(
      RootComponent parent,
      adapters.ListenerHub listenerHub,
      RemoteConfigModule remoteConfigModule,
      ExecutorModule executorModule,
      client.EventRelay eventRelay,
      SettingsModule settingsModule,
      AppContextModule appContextModule,
      SessionClock sessionClock,
      PolicyConfig policyConfig) {
    parentComponent = parent;
    appContext = appContextModule;
    settings = settingsModule;
    // Parent fields are copied into fresh locals each time they are needed (contextHolder here and
    // again below, clockSettings, clock, executorHolder and others several times); every such
    // local is just the same parent field under another name.
    ContextHolder contextHolder = parent.contextHolder;
    taskRunner = new TaskRunnerFactory(contextHolder);
    ValueSource<ClockSettings> clockSettings = parent.clockSettings;
    clockSource = new ClockSourceFactory(clockSettings);
    // The request queue is built from the task runner and clock source created just above, and the
    // remote config factory on the next line needs it, so these three lines cannot be reordered.
    this.requestQueue = Memoizer.memoize(new QueueFactory(taskRunner, clockSource, 4));
    remoteConfig = new RemoteConfigFactory(remoteConfigModule, requestQueue);
    eventBus = new EventBusFactory(taskRunner);
    // One key source serves several consumers: appConfigs, the counter, the version signal and the
    // signal gatherer all receive this same object.
    this.keyProvider = Memoizer.memoize(KeyDefaults.KEY);
    ContextHolder appContextHolder = parent.contextHolder;
    ExecutorHolder executorHolder = parent.executorHolder;
    ConfigFactory config = ConfigDefaults.CONFIG;
    // appConfigs joins parent context and executor holders with the event bus, the default config
    // and the key source; mainSource, the stage listener factory and the renderer hub all build on
    // it.
    appConfigs = Memoizer.memoize(new AppConfigsFactory(appContextHolder, eventBus, executorHolder, config, keyProvider));
    // sessionClock may be null; ofNullable keeps that case from stopping construction, and the
    // holder goes to the main listener source and the instance signal.
    clockHolder = InstanceSource.ofNullable(sessionClock);
    mainSource = Memoizer.memoize(new ListenerSourceFactory(appConfigs, clockHolder, 1));
    ListenerExecutor listenerExecutor = ExecutorModule.LISTENER_EXECUTOR;
    configSource = Memoizer.memoize(new ConfigListenerFactory(mainSource, listenerExecutor, 3));
    ValueSource<StoreBackend> storeBackend = parent.storeBackend;
    // The data store combines the parent's store backend with the clock source; the proxy store on
    // the following line is then built on top of it, again with the parent's backend.
    dataSource = Memoizer.memoize(new DataStoreFactory(storeBackend, clockSource, 2));
    ValueSource<StoreBackend> proxyStoreBackend = parent.storeBackend;
    proxySource = Memoizer.memoize(new ProxyStoreFactory(dataSource, proxyStoreBackend, 1));
    countSource = Memoizer.memoize(new CounterFactory(keyProvider, 4));
    ValueSource<Metrics> metrics = parent.metrics;
    // The resource tracker combines the counter, the parent's metrics and the clock source. It is
    // passed with the proxy store into the proxy, zone, impression and lifecycle listener sources
    // further down.
    resSource = Memoizer.memoize(new ResourceTrackerFactory(countSource, metrics, clockSource, 0));
    proxyListenerSource = Memoizer.memoize(new ProxyListenerFactory(proxySource, resSource));
    ValueSource<LoaderBackend> loaderBackend = parent.loaderBackend;
    InstanceSource configHolder = parent.configHolder;
    loaderSource = Memoizer.memoize(new LoaderStateFactory(loaderBackend, configHolder, 1));
    navigator = new NavigatorFactory(eventRelay, loaderSource, 2);
    sharedPrefs = new SharedPrefsFactory(2, settingsModule);
    cookieJar = new CookieJarFactory(appContextModule);
    ValueSource<ResolverBackend> resolverBackend = parent.resolverBackend;
    resolver = Memoizer.memoize(new ResolverFactory(resolverBackend, cookieJar));
    router = new RouterFactory(resolver, listenerExecutor, 2);
    // Two stage configs go into a map keyed by StageType: SIGNALS maps to the remote-config
    // default and RENDERER maps to the renderer default. The builder is sized 2 for exactly these
    // two puts.
    signalsStageSource = Memoizer.memoize(RemoteConfigModule.SIGNALS_STAGE);
    adSource = Memoizer.memoize(defaults.RendererStageDefaults.STAGE_CONFIG);
    SourceMapBuilder stageMapBuilder = new SourceMapBuilder<>(2);
    stageMapBuilder.put(StageType.SIGNALS, signalsStageSource);
    stageMapBuilder.put(StageType.RENDERER, adSource);
    SourceMap stageMap = stageMapBuilder.build();
    StageListenerFactory stageListeners = new StageListenerFactory(appConfigs, stageMap);
    // The stage listener factory, which holds appConfigs and the stage map, is paired here with
    // the listener executor; the result becomes one of the two collection members of the monitor
    // set below.
    setSource = Memoizer.memoize(new QueueFactory(listenerExecutor, stageListeners, 2));
    // A SourceSet takes two lists: the first is filled with add calls for single sources, the
    // second is sized for collection sources. Here there is one chain entry and an empty second
    // list, matching the presized counts of 1 and 0.
    List chainEntries = ListSizing.presized(1);
    List chainCollections = ListSizing.presized(0);
    chainEntries.add(signals.SignalDefaults.CHAIN_ENTRY);
    SourceSet chainSet = new SourceSet<>(chainEntries, chainCollections);
    ValueSource<util.Clock> chainClock = parent.clock;
    // The stage chain combines the data store, the one-entry chain set and the parent clock. The
    // chain listener below pairs it with the stage log.
    chain = Memoizer.memoize(new StageChainFactory(dataSource, chainSet, chainClock));
    List logEntries = ListSizing.presized(1);
    List logCollections = ListSizing.presized(0);
    logEntries.add(policy.StageLogDefaults.LOG_ENTRY);
    SourceSet logSet = new SourceSet<>(logEntries, logCollections);
    stageLogSource = Memoizer.memoize(new StageLogFactory(logSet, countSource, 0));
    chainListenerSource = Memoizer.memoize(new ChainListenerFactory(chain, stageLogSource));
    RelayStageFactory relayStage = new RelayStageFactory(eventRelay, loaderSource, listenerExecutor, 0);
    timingSource = Memoizer.memoize(signals.SignalDefaults.TIMING);
    TimingFactory timing = new TimingFactory(timingSource);
    timingListenerSource = Memoizer.memoize(new TimingListenerFactory(timing, 0));
    // Both monitor lists are sized 2 and each receives exactly two adds. The adds are interleaved
    // between the lists, but only the order within each list carries over: entries are
    // chainListenerSource then timingListenerSource, and collections are setSource then
    // relayStage.
    List monitorEntries = ListSizing.presized(2);
    List monitorCollections = ListSizing.presized(2);
    monitorCollections.add(setSource);
    monitorEntries.add(chainListenerSource);
    monitorCollections.add(relayStage);
    monitorEntries.add(timingListenerSource);
    SourceSet monitorSet = new SourceSet<>(monitorEntries, monitorCollections);
    StageMonitorFactory stageMonitor = new StageMonitorFactory(monitorSet);
    ValueSource<ScheduledExecutorService> scheduledExecutor = parent.scheduledExecutor;
    // The stage monitor built from the set above is combined with the parent's scheduled executor.
    // The result feeds the context string future, the signal gatherer, the request pipeline and
    // the ad loader.
    stageMonitorSource = Memoizer.memoize(new RelayMonitorFactory(scheduledExecutor, stageMonitor));
    contextSource = Memoizer.memoize(new ContextFactory(appContextModule, taskRunner));
    PackageManagerFactory packageManager = new PackageManagerFactory(contextSource);
    // PackageInfoFactory is built three times with different argument shapes (here, and again for
    // the cookie jar and for the listener executor). Each call is a separate object; only this one
    // is stored in a field, and it also goes to the signal gatherer.
    packageInfoSource = Memoizer.memoize(new PackageInfoFactory(contextSource, packageManager, 2));
    contextStringFuture = Memoizer.memoize(new StringFutureFactory(stageMonitorSource, contextSource, 1));
    ValueSource<ClockSettings> requestClockSettings = parent.clockSettings;
    requestClock = new RequestClockFactory(requestClockSettings);
    ValueSource<util.Clock> clientClock = parent.clock;
    // The client uses the parent clock, the local clock source and the cookie jar. The connection
    // source on the next line wraps it, and the connection wrapper, signal and adapter handlers
    // are built from that connection.
    clientSource = Memoizer.memoize(new RelayClientFactory(clientClock, clockSource, cookieJar, 1));
    ValueSource<util.Clock> connectionClock = parent.clock;
    connectionSource = Memoizer.memoize(new ConnectionFactory(connectionClock, clientSource, 0));
    connectionWrapper = new ConnectionWrapperFactory(connectionSource);
    ValueSource<String> appIdentifier = parent.appIdentifier;
    ConnectionSignalFactory connectionSignal = new ConnectionSignalFactory(connectionWrapper, appIdentifier, connectionSource, requestQueue, cookieJar);
    ValueSource<SignalCache<SignalValue>> signalCache = parent.signalCache;
    ValueSource<ClockSettings> cacheClockSettings = parent.clockSettings;
    CachedSignalFactory cachedSignal = new CachedSignalFactory(signalCache, cookieJar, taskRunner, cacheClockSettings);
    ValueSource<util.Clock> cookieClock = parent.clock;
    PackageInfoFactory cookiePackageInfo = new PackageInfoFactory(cookieClock, cookieJar, 3);
    List backgroundEntries = ListSizing.presized(1);
    List backgroundCollections = ListSizing.presized(0);
    // A single background executor default is used both inside backgroundSet, which goes to the
    // resource tracker and the list signal, and directly in the query, network, adapter and
    // ad-loader-config factories.
    BackgroundExecutor backgroundExecutor = defaults.ExecutorDefaults.BACKGROUND;
    backgroundEntries.add(backgroundExecutor);
    SourceSet backgroundSet = new SourceSet<>(backgroundEntries, backgroundCollections);
    ResourceTrackerFactory resourceTracker = new ResourceTrackerFactory(listenerExecutor, taskRunner, backgroundSet, 1);
    ValueSource<DeviceInfo> deviceInfo = parent.deviceInfo;
    ValueSource<NetworkState> networkState = parent.networkState;
    ValueSource<VersionInfo> versionInfo = parent.versionInfo;
    DeviceSignalFactory deviceSignal = new DeviceSignalFactory(deviceInfo, networkState, versionInfo, 1);
    ContextSignalFactory contextSignal = new ContextSignalFactory(contextSource, 1);
    ListSignalFactory listSignal = new ListSignalFactory(backgroundSet, 1);
    AppContextSignalFactory appContextSignal = new AppContextSignalFactory(appContextModule);
    WrappedSignalFactory wrappedSignal = new WrappedSignalFactory(appContextSignal);
    TaskSignalFactory taskSignal = new TaskSignalFactory(taskRunner, 1);
    StageLogFactory packageSignal = new StageLogFactory(packageManager, packageInfoSource, 1);
    InstanceSignalFactory instanceSignal = new InstanceSignalFactory(clockHolder, 2);
    ExecutorHolder cookieExecutorHolder = parent.executorHolder;
    // The cookie signal gets the parent executor holder together with the cookie jar and clock
    // source. Several other signal factories below take the listener executor and task runner with
    // different trailing numbers, and each one is a distinct provider.
    CookieSignalFactory cookieSignal = new CookieSignalFactory(cookieJar, cookieExecutorHolder, clockSource);
    RunnerSignalFactory runnerSignal = new RunnerSignalFactory(taskRunner, 0);
    ValueSource<WorkerPool> workerPool = parent.workerPool;
    poolStringFuture = Memoizer.memoize(new PoolStringFutureFactory(workerPool, taskRunner, 0));
    FutureSignalFactory futureSignal = new FutureSignalFactory(poolStringFuture, listenerExecutor, 4);
    ExecutorHolder signalExecutorHolder = parent.executorHolder;
    ExecutorSignalFactory executorSignal = new ExecutorSignalFactory(listenerExecutor, taskRunner, signalExecutorHolder, 2);
    RequestListenerFactory requestListener = new RequestListenerFactory(listenerExecutor, taskRunner, 1);
    ExecutorBoundFactory executorBound = new ExecutorBoundFactory(1, listenerExecutor);
    ValueSource<Storage> storage = parent.storage;
    RelayTimerFactory storageTimer = new RelayTimerFactory(storage, taskRunner);
    ExecutorSignalSourceFactory executorSignalSource = new ExecutorSignalSourceFactory(1, listenerExecutor);
    ValueSource<RenderSettings> renderSettings = parent.renderSettings;
    RunnerSignalFactory renderSignal = new RunnerSignalFactory(renderSettings, 1);
    ValueSource<ClockSettings> contextClockSettings = parent.clockSettings;
    ContextFactory clockContext = new ContextFactory(listenerExecutor, contextClockSettings, 1);
    ValueSource<DeviceInfo> queryDeviceInfo = parent.deviceInfo;
    queryInfoSource = Memoizer.memoize(new QueryInfoFactory(queryDeviceInfo, 1));
    ValueSource<ScheduledExecutorService> queryScheduler = parent.scheduledExecutor;
    ValueSource<QuerySettings> querySettings = parent.querySettings;
    ValueSource<DeviceInfo> signalDeviceInfo = parent.deviceInfo;
    QuerySignalFactory querySignal = new QuerySignalFactory(queryScheduler, backgroundExecutor, querySettings, contextSource, cookieJar, queryInfoSource, signalDeviceInfo);
    PackageInfoFactory executorPackageInfo = new PackageInfoFactory(listenerExecutor, taskRunner, 4);
    // policyConfig may be null, which is why it is wrapped with ofNullable before reaching the
    // policy violation signal.
    InstanceSource policyHolder = InstanceSource.ofNullable(policyConfig);
    PolicyViolationFactory policySignal = new PolicyViolationFactory(policyHolder, 1);
    versionSource = Memoizer.memoize(defaults.VersionDefaults.VERSION);
    VersionSignalFactory versionSignal = new VersionSignalFactory(keyProvider, versionSource, 2);
    ValueSource<AdapterRegistry> adapterRegistry = parent.adapterRegistry;
    AdapterSignalFactory adapterSignal = new AdapterSignalFactory(adapterRegistry, cookieJar, backgroundExecutor);
    ValueSource<ResolverBackend> signalResolverBackend = parent.resolverBackend;
    ResolverSignalFactory resolverSignal = new ResolverSignalFactory(listenerExecutor, signalResolverBackend, 1);
    ValueSource<ScheduledExecutorService> networkScheduler = parent.scheduledExecutor;
    InstanceSource networkConfigHolder = parent.configHolder;
    NetworkSignalFactory networkSignal = new NetworkSignalFactory(listenerExecutor, networkScheduler, backgroundExecutor, contextSource, cookieJar, networkConfigHolder, 1);
    AdapterCallbackFactory cookieCallback = new AdapterCallbackFactory(cookieJar);
    RunnerInfoFactory runnerInfo = new RunnerInfoFactory(taskRunner, 1);
    // The builder is sized for 32 single sources and 0 collections, and exactly 32 add calls
    // follow. Adding or removing a signal means changing that first argument to keep the sizing
    // equal to the number of adds.
    SourceSetBuilder signalBuilder = new SourceSetBuilder(32, 0);
    signalBuilder.add(connectionSignal);
    signalBuilder.add(cachedSignal);
    signalBuilder.add(cookiePackageInfo);
    signalBuilder.add(resourceTracker);
    signalBuilder.add(deviceSignal);
    signalBuilder.add(contextSignal);
    signalBuilder.add(listSignal);
    signalBuilder.add(wrappedSignal);
    signalBuilder.add(taskSignal);
    signalBuilder.add(packageSignal);
    signalBuilder.add(instanceSignal);
    signalBuilder.add(cookieSignal);
    signalBuilder.add(runnerSignal);
    signalBuilder.add(futureSignal);
    signalBuilder.add(executorSignal);
    // The parent's raw signal cache is added as its own member in addition to being wrapped inside
    // cachedSignal above, so both forms take part in the set.
    signalBuilder.add(parent.signalCache);
    signalBuilder.add(requestListener);
    signalBuilder.add(parent.auxiliarySignal);
    signalBuilder.add(executorBound);
    signalBuilder.add(storageTimer);
    signalBuilder.add(executorSignalSource);
    signalBuilder.add(renderSignal);
    signalBuilder.add(clockContext);
    signalBuilder.add(querySignal);
    signalBuilder.add(executorPackageInfo);
    signalBuilder.add(policySignal);
    signalBuilder.add(versionSignal);
    signalBuilder.add(adapterSignal);
    signalBuilder.add(resolverSignal);
    signalBuilder.add(networkSignal);
    signalBuilder.add(cookieCallback);
    signalBuilder.add(runnerInfo);
    SourceSet signalSet = signalBuilder.build();
    // The finished 32-member set is wrapped as the signal sources handed to the gatherer on the
    // next steps.
    SignalSet signalSources = new SignalSet<>(signalSet);
    ExecutorHolder gathererExecutorHolder = parent.executorHolder;
    // The gatherer pulls together the stage monitor, package manager and info, event bus, context
    // string future, request clock, key source and all gathered signal sources. The request
    // composer and the ad loader both use this same gatherer.
    signalGatherer = new SignalGathererFactory(stageMonitorSource, gathererExecutorHolder, packageManager, eventBus, packageInfoSource, contextStringFuture, requestClock, keyProvider, signalSources);
    RunnerStampFactory runnerStamp = new RunnerStampFactory(taskRunner);
    ValueSource<IdGenerator> idGenerator = parent.idGenerator;
    IdSignalFactory idSignal = new IdSignalFactory(runnerStamp, idGenerator);
    // A request is composed from the task runner, the gatherer, the timing source, an ID signal
    // and the request clock. That composer then becomes the request builder source, which the
    // request listener wraps on the following line.
    RequestComposerFactory requestComposer = new RequestComposerFactory(taskRunner, signalGatherer, timingSource, idSignal, requestClock);
    requestBuilderSource = Memoizer.memoize(new VersionSignalFactory(requestComposer, requestClock, 1));
    requestListenerSource = Memoizer.memoize(new RequestListenerFactory(requestBuilderSource, listenerExecutor, 0));
    // The request set gets five entries (remote config, config listener, proxy listener, router,
    // request listener) and two collections (navigator, shared prefs), matching presized 5 and 2.
    // The content loader is built from it together with the settings module.
    List requestEntries = ListSizing.presized(5);
    List requestCollections = ListSizing.presized(2);
    requestEntries.add(remoteConfig);
    requestEntries.add(configSource);
    requestEntries.add(proxyListenerSource);
    requestCollections.add(navigator);
    requestCollections.add(sharedPrefs);
    requestEntries.add(router);
    requestEntries.add(requestListenerSource);
    SourceSet requestSet = new SourceSet<>(requestEntries, requestCollections);
    contentLoaderSource = Memoizer.memoize(new StageLogFactory(settingsModule, requestSet));
    ConfigListenerFactory adapterConfigListener = new ConfigListenerFactory(listenerHub, connectionSource);
    loadListenerSource = Memoizer.memoize(new LoadListenerFactory(mainSource, 1));
    ExecutorHolder monitorExecutorHolder = parent.executorHolder;
    ValueSource<NetworkState> monitorNetworkState = parent.networkState;
    adapterMonitorSource = Memoizer.memoize(new AdapterMonitorFactory(taskRunner, cookieJar, monitorExecutorHolder, requestClock, monitorNetworkState));
    adapterListenerSource = Memoizer.memoize(new AdapterListenerFactory(executorModule, adapterMonitorSource, 0));
    zoneSource = Memoizer.memoize(new ZoneListenerFactory(proxySource, listenerExecutor, resSource, 2));
    RelayBridgeFactory relayBridge = new RelayBridgeFactory(eventRelay, loaderSource);
    SettingsAdapterFactory settingsAdapter = new SettingsAdapterFactory(1, settingsModule);
    ResolverListenerFactory resolverListener = new ResolverListenerFactory(resolver);
    ValueSource<Storage> listenerStorage = parent.storage;
    StorageListenerFactory storageListener = new StorageListenerFactory(taskRunner, listenerStorage);
    storageListenerSource = Memoizer.memoize(new ListenerSourceFactory(storageListener, listenerExecutor, 2));
    // Only five entries are added by hand. addAndCreate adds storageListenerSource as the sixth,
    // which is why the list is presized to 6, and then builds the set alongside the two
    // collections (relay bridge, settings adapter).
    List loadEntries = ListSizing.presized(6);
    List loadCollections = ListSizing.presized(2);
    loadEntries.add(adapterConfigListener);
    loadEntries.add(loadListenerSource);
    loadEntries.add(adapterListenerSource);
    loadEntries.add(zoneSource);
    loadCollections.add(relayBridge);
    loadCollections.add(settingsAdapter);
    loadEntries.add(resolverListener);
    SourceSet loadSet = SourceSets.addAndCreate(loadEntries, storageListenerSource, loadEntries, loadCollections);
    // This one load-listener set is shared by the ad loader config and the preload listener, so
    // both observe the same listeners.
    LoadListenerSetFactory loadListeners = new LoadListenerSetFactory(loadSet);
    impressionListenerSource = Memoizer.memoize(new ImpressionListenerFactory(proxySource, resSource, 1));
    List impressionEntries = ListSizing.presized(1);
    // The impression set follows the same pattern: an empty list sized 1 receives
    // impressionListenerSource through addAndCreate, with an empty collection list.
    SourceSet impressionSet = SourceSets.addAndCreate(impressionEntries, impressionListenerSource, impressionEntries, ListSizing.presized(0));
    ImpressionListenerSetFactory impressionListeners = new ImpressionListenerSetFactory(impressionSet);
    InstanceSource loaderConfigHolder = parent.configHolder;
    ExecutorHolder loaderExecutorHolder = parent.executorHolder;
    // The loader config bundles the parent config and executor holders, the task runner, cookie
    // jar, background executor and both listener sets; the ad loader is its only consumer here.
    AdLoaderConfigFactory adLoaderConfig = new AdLoaderConfigFactory(loaderConfigHolder, taskRunner, loaderExecutorHolder, cookieJar, backgroundExecutor, loadListeners, impressionListeners);
    MeasurementSettings measurementSettings = parent.measurementSettings;
    MeasurementNpaFactory measurementNpa = new MeasurementNpaFactory(measurementSettings);
    // A one-entry map keyed by the measurement NPA setting name. It stays separate from the
    // eight-entry settings map, and both are combined into settingHandlers.
    SourceMapBuilder measurementMapBuilder = new SourceMapBuilder<>(1);
    measurementMapBuilder.put("setAppMeasurementNPA", measurementNpa);
    SourceMap measurementMap = measurementMapBuilder.build();
    SettingHandlerFactory cookieSetting = new SettingHandlerFactory(0, contextSource);
    ValueSource<RenderSettings> browserRenderSettings = parent.renderSettings;
    RenderInBrowserFactory renderInBrowser = new RenderInBrowserFactory(browserRenderSettings, 0);
    contentUrlSettingSource = Memoizer.memoize(new ContentUrlSettingFactory(requestClock, 0));
    ContentVerticalSettingFactory contentVerticalSetting = new ContentVerticalSettingFactory(requestClock, 0);
    CounterFactory consentConfig = new CounterFactory(taskRunner, 0);
    ValueSource<ResolverBackend> gestureResolverBackend = parent.resolverBackend;
    InspectorGestureFactory inspectorGesture = new InspectorGestureFactory(gestureResolverBackend, 0);
    ValueSource<ResolverBackend> testModeResolverBackend = parent.resolverBackend;
    ListSignalFactory testMode = new ListSignalFactory(testModeResolverBackend, 0);
    ValueSource<ResolverBackend> policyResolverBackend = parent.resolverBackend;
    PolicyViolationFactory policyViolations = new PolicyViolationFactory(policyResolverBackend, 0);
    // The builder is sized 8 for the eight string-keyed setting handlers that follow. The content
    // URL handler is the stored contentUrlSettingSource, while the other seven are plain factory
    // objects.
    SourceMapBuilder settingMapBuilder = new SourceMapBuilder<>(8);
    settingMapBuilder.put("setCookie", cookieSetting);
    settingMapBuilder.put("setRenderInBrowser", renderInBrowser);
    settingMapBuilder.put("contentUrlOptedOutSetting", contentUrlSettingSource);
    settingMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetting);
    settingMapBuilder.put("setAppMeasurementConsentConfig", consentConfig);
    settingMapBuilder.put("setInspectorGesture", inspectorGesture);
    settingMapBuilder.put("setTestMode", testMode);
    settingMapBuilder.put("setPolicyViolations", policyViolations);
    SourceMap settingMap = settingMapBuilder.build();
    // Combines the measurement map and the general setting map into one handler lookup passed to
    // the ad loader.
    SettingsHandlerMapFactory settingHandlers = new SettingsHandlerMapFactory(measurementMap, settingMap);
    ValueSource<ResponseCache> responseCache = parent.responseCache;
    ValueSource<DeviceProperties> deviceProperties = parent.deviceProperties;
    ValueSource<WebViewState> webViewState = parent.webViewState;
    ValueSource<Metrics> parserMetrics = parent.metrics;
    ResponseParserFactory responseParser = new ResponseParserFactory(responseCache, deviceProperties, webViewState, parserMetrics);
    // One process-state source is shared by the response processor, the request pipeline and the
    // ad loader.
    processStateSource = Memoizer.memoize(StateDefaults.STATE);
    ValueSource<util.Clock> processorClock = parent.clock;
    responseProcessorSource = Memoizer.memoize(new ResponseProcessorFactory(settingsModule, processorClock, responseParser, processStateSource));
    AppInfoFactory appInfo = new AppInfoFactory(appContextModule);
    ExecutorHolder ticketExecutorHolder = parent.executorHolder;
    ValueSource<String> ticketAppIdentifier = parent.appIdentifier;
    ValueSource<util.Clock> ticketClock = parent.clock;
    ValueSource<WorkerPool> ticketWorkerPool = parent.workerPool;
    // The request ticket combines the response processor with the connection wrapper, context, app
    // info, parent clock, app identifier, executor holder and worker pool.
    requestTicketSource = Memoizer.memoize(new RequestTicketFactory(responseProcessorSource, ticketExecutorHolder, connectionWrapper, ticketAppIdentifier, contextSource, appInfo, ticketClock, ticketWorkerPool));
    // Wraps this component itself. At this point in the constructor, fields assigned later in the
    // body, such as adLoaderSource, are still null.
    InstanceSource selfHolder = InstanceSource.of(selfRef);
    ValueSource<ScheduledExecutorService> pingScheduler = parent.scheduledExecutor;
    SharedPrefsFactory sharedPrefsFactory = parent.sharedPrefsFactory;
    pingerSource = Memoizer.memoize(new PingerFactory(taskRunner, pingScheduler, sharedPrefsFactory, 0));
    RenderConfig renderConfig = parent.renderConfig;
    RenderConfigFactory renderConfigSource = new RenderConfigFactory(0, renderConfig);
    ValueSource<WorkerPool> rendererWorkerPool = parent.workerPool;
    ExecutorHolder rendererExecutorHolder = parent.executorHolder;
    SettingsBinderFactory binderFactory = parent.binderFactory;
    // The renderer hub uses context, worker pool, pinger, executor holder, binder factory,
    // appConfigs and render config. The app-open renderer below uses it together with selfHolder.
    rendererHubSource = Memoizer.memoize(new RendererHubFactory(contextSource, rendererWorkerPool, pingerSource, rendererExecutorHolder, binderFactory, appConfigs, renderConfigSource));
    ValueSource<Executor> executor = parent.executor;
    ExecutorHolder appOpenExecutorHolder = parent.executorHolder;
    AppOpenRendererFactory appOpenRenderer = new AppOpenRendererFactory(selfHolder, contextSource, executor, rendererHubSource, cookieJar, appOpenExecutorHolder);
    // A single renderer is registered under one string key, and the resulting map becomes the
    // renderer registry source used by the request pipeline.
    SourceMapBuilder rendererMapBuilder = new SourceMapBuilder<>(1);
    rendererMapBuilder.put("FirstPartyRendererAppOpenInterstitial", appOpenRenderer);
    SourceMap rendererMap = rendererMapBuilder.build();
    rendererRegistrySource = Memoizer.memoize(new CounterFactory(rendererMap, 1));
    ValueSource pipelineSource = parent.pipelineSource;
    ValueSource pipelineScheduler = parent.scheduledExecutor;
    // The pipeline chains stage monitoring, response processing, content loading, request tickets,
    // the parent pipeline source, the renderer registry, the scheduler and process state.
    AdRequestPipelineFactory requestPipeline =
        new AdRequestPipelineFactory<>(
            stageMonitorSource,
            responseProcessorSource,
            contentLoaderSource,
            requestTicketSource,
            pipelineSource,
            rendererRegistrySource,
            pipelineScheduler,
            processStateSource);
    AdapterClickFactory adapterClick = new AdapterClickFactory(listenerHub, connectionSource, 1);
    clickListenerSource = Memoizer.memoize(new ContextFactory(mainSource, listenerExecutor, 0));
    // The click set holds two single sources, the adapter click factory and the click listener
    // source, with no collections; the click dispatcher is built from it.
    List clickEntries = ListSizing.presized(2);
    List clickCollections = ListSizing.presized(0);
    clickEntries.add(adapterClick);
    clickEntries.add(clickListenerSource);
    SourceSet clickSet = new SourceSet<>(clickEntries, clickCollections);
    clickDispatcherSource = Memoizer.memoize(new QueryInfoFactory(clickSet, 0));
    // Deliberately wraps null through ofNullable and passes it to the ad loader in the slot just
    // after the click dispatcher.
    InstanceSource emptyHolder = InstanceSource.ofNullable(null);
    ContextHolder preloadContextHolder = parent.contextHolder;
    PreloadCacheFactory preloadCache = new PreloadCacheFactory(preloadContextHolder);
    ContextHolder queueContextHolder = parent.contextHolder;
    ValueSource<Executor> preloadExecutorSource = parent.executor;
    PreloadExecutor preloadExecutor = parent.preloadExecutor;
    PreloadClock preloadClock = parent.preloadClock;
    ValueSource<ArrayDeque<PreloadEntry>> preloadQueue = parent.preloadQueue;
    // The preload queue draws on five parent-supplied pieces, and the preload manager pairs it
    // with the preload cache. The preload signal also reads the same queue factory object.
    PreloadQueueFactory preloadQueueFactory = new PreloadQueueFactory(queueContextHolder, preloadExecutorSource, preloadExecutor, preloadClock, preloadQueue);
    PreloadManagerFactory preloadManager = new PreloadManagerFactory(preloadCache, preloadQueueFactory);
    ContextPackageFactory contextPackage = new ContextPackageFactory(contextSource);
    PreloadSignalFactory preloadSignal = new PreloadSignalFactory(contextPackage, preloadQueueFactory);
    ValueSource<ScheduledExecutorService> preloadScheduler = parent.scheduledExecutor;
    PreloadTimingFactory preloadTiming = new PreloadTimingFactory(cookieJar, preloadSignal, preloadScheduler, timingSource);
    // The preload list has one member, the timing factory, and it is paired with the shared
    // load-listener set to form the preload listener.
    SourceListBuilder preloadListBuilder = new SourceListBuilder<>();
    preloadListBuilder.add(preloadTiming);
    SourceList preloadList = preloadListBuilder.build();
    PreloadListenerFactory preloadListener = new PreloadListenerFactory(preloadList, loadListeners);
    // Last link of the ad path: the ad loader collects the loader config, cookie jar, stage
    // monitor, setting handlers, pipeline, click dispatcher, the null holder, preload manager and
    // listener, the signal gatherer and process state. getBannerLoader reads this source.
    adLoaderSource = Memoizer.memoize(new AdLoaderFactory<>(adLoaderConfig, cookieJar, stageMonitorSource, settingHandlers, requestPipeline, clickDispatcherSource, emptyHolder, preloadManager, signalGatherer, preloadListener, processStateSource));
    // From here to the end, each public handler and source is built only from fields or
    // constructor arguments already available. None of them are inputs to the ad loader or content
    // loader above.
    loadTracker = new LoadTrackerFactory(loaderSource);
    settingHandler = new SettingHandlerFactory(3, settingsModule);
    adapterEventHandler = new AdapterEventFactory(listenerHub, connectionSource, 1);
    eventRelayHandler = new EventRelayFactory(eventRelay, loaderSource);
    settingsEventHandler = new handlers.SettingsEventFactory(2, settingsModule);
    adapterCallbackHandler = new AdapterCallbackFactory(listenerHub, connectionSource, 1);
    videoListenerSource = Memoizer.memoize(new VideoListenerFactory(mainSource, listenerExecutor, 0));
    relayTimer = new RelayTimerFactory(eventRelay, loaderSource);
    settingsWatcher = new SettingsWatcherFactory(settingsModule);
    settingsReporter = new SettingsReporterFactory(2, settingsModule);
    adapterCloseHandler = new AdapterCloseFactory(listenerHub, connectionSource, 1);
    appEventListenerSource = Memoizer.memoize(new AppEventListenerFactory(mainSource, 0));
    relayMonitor = new RelayMonitorFactory(eventRelay, loaderSource);
    settingsBinder = new SettingsBinderFactory(2, settingsModule);
    settingsQueryHandler = new SettingsQueryFactory(0, settingsModule);
    settingsPauseHandler = new SettingsPauseFactory(0, settingsModule);
    connectionLifecycleSource = Memoizer.memoize(new AppEventListenerFactory(connectionSource));
    mainLifecycleSource = Memoizer.memoize(new ConnectionFactory(mainSource, listenerExecutor, 1));
    proxyLifecycleSource = Memoizer.memoize(new ProxyLifecycleFactory(proxySource, resSource));
    relayClient = new RelayClientFactory(eventRelay, loaderSource);
    settingsJoinHandler = new SettingsJoinFactory(1, settingsModule);
    settingsLoadHandler = new SettingsLoadFactory(1, settingsModule);
    requestLifecycleSource = Memoizer.memoize(new RequestLifecycleFactory(requestBuilderSource, listenerExecutor, 1));
    RelayMetricsFactory relayMetrics = new RelayMetricsFactory(eventRelay, loaderSource);
    SettingsMetricsFactory settingsMetrics = new SettingsMetricsFactory(1, settingsModule);
    // The metrics set has no single entries and two collections (relay metrics and settings
    // metrics), matching presized 0 and 2.
    List metricsEntries = ListSizing.presized(0);
    List metricsCollections = ListSizing.presized(2);
    metricsCollections.add(relayMetrics);
    metricsCollections.add(settingsMetrics);
    SourceSet metricsSet = new SourceSet<>(metricsEntries, metricsCollections);
    metricsCollectorSource = Memoizer.memoize(new ContentVerticalSettingFactory(metricsSet, 1));
    settingsVisibilityHandler = new SettingsVisibilityFactory(0, settingsModule);
    defaultHandler = new DefaultHandlerFactory();
    settingsFetchHandler = new SettingsFetchFactory(1, settingsModule);
    // The tracker set has a single collection, a render-config factory over the settings module,
    // and no entries.
    RenderConfigFactory trackerConfig = new RenderConfigFactory(2, settingsModule);
    List trackerEntries = ListSizing.presized(0);
    List trackerCollections = ListSizing.presized(1);
    trackerCollections.add(trackerConfig);
    SourceSet trackerSet = new SourceSet<>(trackerEntries, trackerCollections);
    adEventTrackerSource = Memoizer.memoize(new SettingHandlerFactory(1, trackerSet));
    settingsQueueHandler = new SettingsQueueFactory(0, settingsModule);
    settingsKeyHandler = new SettingsKeyFactory(2, settingsModule);
  }

  /**
   * Returns the user settings held by the app context module supplied to the constructor.
   */
  @Override
  public final UserSettings getUserSettings() {
    UserSettings userSettings = appContext.userSettings;
    // A missing user settings is refused with a NullPointerException.
    Objects.requireNonNull(userSettings);
    return userSettings;
  }

  /**
   * Reads platformInfo straight from the settings module; unlike getUserSettings there is no null
   * check, so a null value is returned as is.
   */
  @Override
  public final PlatformInfo getPlatformInfo() {
    return settings.platformInfo;
  }

  /**
   * Every call builds a new SessionComponent with the root graph and this component, so sessions
   * share this graph's sources while getting their own request and session modules.
   */
  @Override
  public final SessionComponent createSession(
      request.RequestModule requestModule, AdConfiguration adConfiguration, SessionModule sessionModule) {
    return new SessionComponent(parentComponent, selfRef, requestModule, adConfiguration, sessionModule);
  }

  /**
   * Each call returns the result of adLoaderSource.get() on the loader source built at the end of
   * the ad path in the constructor.
   */
  @Override
  public final AdLoader<AdResult> getBannerLoader() {
    return adLoaderSource.get();
  }

  /**
   * Each call returns the result of contentLoaderSource.get() on the source built from the
   * settings module and the request set.
   */
  @Override
  public final ContentLoader getContentLoader() {
    return contentLoaderSource.get();
  }
}
