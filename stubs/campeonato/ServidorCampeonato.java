/*
 * Stand-in do servidor do campeonato (campeonato.example e servidor.example), que nao pode ser
 * alcancado daqui. E um servidor HTTP numa porta local, iniciado pelos testes e pelo comando de
 * inicio; a configuracao de proxy da JVM (http.proxyHost e http.proxyPort) aponta para ele os
 * enderecos do app, que ficam como estao.
 *
 * Le um arquivo de partidas, uma por linha: etapa;grupo; e os doze campos de partidas2.php
 * (codigo;escudo1;nome1;placar1;escudo2;nome2;placar2;data;horario;local;penalti1;penalti2).
 * Placar -1 e uma partida ainda nao jogada. Responde:
 * - /campeonato/integr/partidas2.php?etapa=E: as partidas da etapa E, cada uma terminada por '#',
 *   e '^' no fim;
 * - /campeonato/integr/grupos.php: a classificacao da PrimeiraFase, que calcula das partidas
 *   jogadas (3 pontos por vitoria, 1 por empate), cada grupo em ordem de pontos, saldo e gols pro:
 *   grupo;posicao;time;pontos;jogos;vitorias;empates;derrotas;aproveitamento# e '^' no fim.
 */
package campeonato;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServidorCampeonato {

	public static final String DADOS = "stubs/campeonato/partidas.txt";

	// Posicoes no vetor de cada time da classificacao.
	private static final int PONTOS = 0, JOGOS = 1, VITORIAS = 2, EMPATES = 3, DERROTAS = 4,
			GOLS_PRO = 5, GOLS_CONTRA = 6;

	private final List<String[]> partidas = new ArrayList<String[]>();
	private final HttpServer servidor;

	/**
	 * Le o arquivo de partidas, escuta numa porta livre de 127.0.0.1 e aponta o proxy HTTP da JVM
	 * para ela.
	 */
	public static ServidorCampeonato iniciar(String arquivo) throws IOException {
		ServidorCampeonato s = new ServidorCampeonato(arquivo);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.servidor.getAddress().getPort()));
		return s;
	}

	private ServidorCampeonato(String arquivo) throws IOException {
		for (String linha : Files.readAllLines(Paths.get(arquivo), StandardCharsets.UTF_8)) {
			if (!linha.trim().isEmpty()) {
				partidas.add(linha.split(";", -1));
			}
		}
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", this::responder);
		servidor.start();
	}

	public void parar() {
		servidor.stop(0);
	}

	private void responder(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath();
		int status = 200;
		String corpo;
		try {
			if (caminho.equals("/campeonato/integr/partidas2.php")) {
				corpo = partidas(parametro(troca.getRequestURI().getRawQuery(), "etapa"));
			} else if (caminho.equals("/campeonato/integr/grupos.php")) {
				corpo = classificacao();
			} else {
				status = 404;
				corpo = "nao encontrado";
			}
		} catch (RuntimeException e) {
			status = 500;
			corpo = String.valueOf(e);
		}
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		troca.sendResponseHeaders(status, bytes.length);
		OutputStream saida = troca.getResponseBody();
		saida.write(bytes);
		saida.close();
	}

	private static String parametro(String consulta, String nome) {
		if (consulta != null) {
			for (String par : consulta.split("&")) {
				if (par.startsWith(nome + "=")) {
					return par.substring(nome.length() + 1);
				}
			}
		}
		return "";
	}

	private String partidas(String etapa) {
		StringBuilder corpo = new StringBuilder();
		for (String[] p : partidas) {
			if (p[0].equals(etapa)) {
				for (int campo = 2; campo < p.length; campo++) {
					corpo.append(p[campo]).append(campo < p.length - 1 ? ';' : '#');
				}
			}
		}
		return corpo.append('^').toString();
	}

	private String classificacao() {
		// grupo -> escudo do time -> numeros, na ordem em que os times aparecem.
		Map<String, Map<String, int[]>> grupos = new TreeMap<String, Map<String, int[]>>();
		for (String[] p : partidas) {
			if (!p[0].equals("PrimeiraFase")) {
				continue;
			}
			Map<String, int[]> grupo = grupos.computeIfAbsent(p[1], g -> new LinkedHashMap<String, int[]>());
			int[] time1 = grupo.computeIfAbsent(p[3], t -> new int[7]);
			int[] time2 = grupo.computeIfAbsent(p[6], t -> new int[7]);
			int gols1 = Integer.parseInt(p[5]);
			int gols2 = Integer.parseInt(p[8]);
			if (gols1 >= 0 && gols2 >= 0) {
				somar(time1, gols1, gols2);
				somar(time2, gols2, gols1);
			}
		}
		StringBuilder corpo = new StringBuilder();
		for (Map.Entry<String, Map<String, int[]>> grupo : grupos.entrySet()) {
			List<Map.Entry<String, int[]>> times = new ArrayList<Map.Entry<String, int[]>>(grupo.getValue().entrySet());
			times.sort((a, b) -> {
				int[] x = a.getValue(), y = b.getValue();
				if (x[PONTOS] != y[PONTOS]) {
					return y[PONTOS] - x[PONTOS];
				}
				int saldo = (y[GOLS_PRO] - y[GOLS_CONTRA]) - (x[GOLS_PRO] - x[GOLS_CONTRA]);
				return saldo != 0 ? saldo : y[GOLS_PRO] - x[GOLS_PRO];
			});
			for (int i = 0; i < times.size(); i++) {
				int[] t = times.get(i).getValue();
				int aproveitamento = t[JOGOS] == 0 ? 0 : t[PONTOS] * 100 / (3 * t[JOGOS]);
				corpo.append(grupo.getKey()).append(';').append(i + 1).append(';').append(times.get(i).getKey())
						.append(';').append(t[PONTOS]).append(';').append(t[JOGOS]).append(';').append(t[VITORIAS])
						.append(';').append(t[EMPATES]).append(';').append(t[DERROTAS]).append(';')
						.append(aproveitamento).append('#');
			}
		}
		return corpo.append('^').toString();
	}

	private static void somar(int[] time, int golsPro, int golsContra) {
		time[JOGOS]++;
		time[GOLS_PRO] += golsPro;
		time[GOLS_CONTRA] += golsContra;
		if (golsPro > golsContra) {
			time[VITORIAS]++;
			time[PONTOS] += 3;
		} else if (golsPro == golsContra) {
			time[EMPATES]++;
			time[PONTOS] += 1;
		} else {
			time[DERROTAS]++;
		}
	}
}
